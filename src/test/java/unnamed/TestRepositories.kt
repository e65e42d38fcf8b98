package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** A catalogue repository for tests that build a settings store of their own; its loads save no account. */
fun testCatalog(client: OkHttpClient, dir: File, scope: CoroutineScope): CatalogRepository {
    val xtream = XtreamRepository(client, 1)
    return CatalogRepository(PlaylistRepository(client, xtream, GuideStore(client, dir, scope), Database { _, _ -> }, dir, scope), scope)
}
