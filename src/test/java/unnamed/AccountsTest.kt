package unnamed

import android.os.Looper.getMainLooper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Adding playlists and the selection: the accounts as the app stores them in `playlists_v1`. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    private fun stored(key: String): String? = runBlocking { app.container.preferences.data.first()[stringPreferencesKey(key)] }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun savedAccountsComeBackFromTheStoredLinesWithTheirInfoCountsAndSelection() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        // The sign-in check, then the save with the account info; the view model then loads the catalogue.
        val xtream = XtreamCredentials(server.baseUrl(), "trial", "trial pass", StreamFormat.PROGRESSIVE)
        val login = runBlocking { app.container.xtreamRepository.checkAccount(xtream) } as LoginSuccess
        vm.saveAccount("Salon & Cuisine", xtream, null, login.account)
        waitFor { stored("playlists_v1")?.contains("updated=") == true }
        // An M3U address with its own query string.
        val url = server.baseUrl() + "/get.php?username=demo&password=secret&type=m3u_plus&output=ts"
        vm.saveAccount("Films = Séries", M3uSource(url), null, null)
        waitFor { PlaylistAccount.parseList(stored("playlists_v1")).size == 2 }

        val (first, second) = PlaylistAccount.parseList(stored("playlists_v1"))
        assertEquals("Salon & Cuisine", first.name)
        assertEquals(xtream, first.source)
        assertEquals(AccountOrigin.DEVICE, first.origin)
        assertTrue(first.addedAt > 0)
        assertEquals(AccountInfo(4102444800L, 1735689600L, true, 1, 1, "Active"), first.info)
        assertEquals(ServerCounts(4, 3, 1), first.counts)
        assertTrue(first.updatedAt!! >= first.addedAt)
        assertEquals(PlaylistAccount(second.id, "Films = Séries", M3uSource(url), AccountOrigin.DEVICE, second.addedAt), second)
        assertEquals(second.id, stored("active_playlist"))
        waitFor { vm.selectedProfile.value == second && vm.profiles.value == listOf(first, second) }

        // Editing keeps the id, the origin, the added time, the counts and, without a new check, the info
        // (the edited playlist is selected, so its reload may set a newer load time).
        vm.saveAccount("Salon", xtream, first.id, null)
        waitFor { PlaylistAccount.parseList(stored("playlists_v1"))[0].name == "Salon" }
        assertEquals(first.copy(name = "Salon"), PlaylistAccount.parseList(stored("playlists_v1"))[0].copy(updatedAt = first.updatedAt))
        assertEquals(first.id, stored("active_playlist"))
    }

    @Test
    fun linesWithoutAUsableSourceAreSkippedAndEncodedValuesSurvive() {
        val text = listOf(
            "id=a&name=Dvd&type=dvd&url=x",
            "id=b&type=xtream&server=http%3A%2F%2Fh&user=u",
            "id=c&type=m3u",
            "id=+&type=m3u&url=x",
            "name=no+id&type=m3u&url=x",
            "",
            "id=d&name=A%26B%3DC&type=xtream&server=http%3A%2F%2Fh%3A80&user=u%26v&pass=p%3Dq&format=TS&origin=WEB&live=4&movies=x&info=0&exp=9",
        ).joinToString("\n")
        val accounts = PlaylistAccount.parseList(text)
        assertEquals(listOf("d"), accounts.map { it.id })
        val account = accounts[0]
        assertEquals("A&B=C", account.name)
        // An unknown format is HLS and an unknown origin DEVICE; movies that are no number count 0; no info without info=1.
        assertEquals(XtreamCredentials("http://h:80", "u&v", "p=q", StreamFormat.HLS), account.source)
        assertEquals(AccountOrigin.DEVICE, account.origin)
        assertEquals(ServerCounts(4, 0, 0), account.counts)
        assertNull(account.info)
        assertNull(account.updatedAt)
        assertEquals(account, PlaylistAccount.parse(account.toLine()))
    }
}
