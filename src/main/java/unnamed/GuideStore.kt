package unnamed

import java.io.File
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/** The programme on now on a channel and the one after it; either is null when the guide has none. */
class NowNext(@JvmField val current: EpgProgramme?, @JvmField val next: EpgProgramme?)

/**
 * The TV guide of the loaded playlist. Each load hands the catalogue over ([update]); the guide
 * of its live channels is then downloaded from the catalogue's guide address (an M3U list's url-tvg,
 * or the Xtream server's xmltv.php), read by the XMLTV parser (PayloadTask case 1: the channels
 * wanted by tvg-id or by name, programmes from two hours ago to 30 hours ahead) and saved to
 * cacheDir/<account id>/guide.tsv, one programme a line: channel key, start and stop (epoch ms) and
 * title, separated by tabs. A channel's key is its tvg-id, else its name, lowercased.
 */
class GuideStore(private val client: OkHttpClient, private val cacheDir: File, private val scope: CoroutineScope) {
    private val mutableProgrammes = MutableStateFlow<Map<String, List<EpgProgramme>>>(emptyMap())

    /** The programmes of each channel of the guide shown, by channel key, in start order. */
    @JvmField val programmes: StateFlow<Map<String, List<EpgProgramme>>> = mutableProgrammes.asStateFlow()

    @Volatile private var channels: List<StreamItem> = emptyList()
    private var job: Job? = null

    /** Forgets the guide shown (another playlist is selected). */
    fun clear() {
        job?.cancel()
        channels = emptyList()
        mutableProgrammes.value = emptyMap()
    }

    /**
     * Takes the live channels of the loaded [state]; [save] (PlaylistSyncContinuation kind 3) then
     * saves their guide, the last save still running cancelled.
     */
    fun update(state: FormatResolver, save: suspend CoroutineScope.() -> Unit) {
        channels = state.live.items
        job?.cancel()
        job = scope.launch(block = save)
    }

    /**
     * Downloads the guide at [url] for the channels last handed over and saves it to [file]. Unless
     * [force]d, the saved guide shows first, until the download is done; when the download fails the
     * saved one stays. [languages] are the guide languages wanted; the XMLTV parser reads each
     * programme's first title whatever its language, so they are not applied.
     */
    suspend fun saveGuide(url: String?, languages: List<String>?, force: Boolean, file: File) {
        if (!force) read(file)?.let { mutableProgrammes.value = it }
        if (url == null) return
        val wanted = channels
        val ids = HashSet(wanted.mapNotNull { it.tvgId?.lowercase(Locale.ROOT) })
        val names = HashSet(wanted.mapNotNull { it.name?.lowercase(Locale.ROOT) })
        val guide = try {
            val parser = PayloadTask(ids, names, System.currentTimeMillis(), coroutineContext.job, 1)
            fetch(client, url) { parser.invoke(it) } as EpgResult
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (force) read(file)?.let { mutableProgrammes.value = it }
            return
        }
        val byChannel = LinkedHashMap<String, List<EpgProgramme>>()
        for (item in wanted) {
            val key = keyOf(item) ?: continue
            val id = item.tvgId?.lowercase(Locale.ROOT)?.takeIf { guide.programmesByChannelId.containsKey(it) }
                ?: item.name?.let { guide.resolvedChannelIds[it.lowercase(Locale.ROOT)] }
            val list = id?.let { guide.programmesByChannelId[it] } ?: continue
            byChannel[key] = list
        }
        write(file, byChannel)
        mutableProgrammes.value = byChannel
    }

    /** The programme on at [now] on the live channel [item] and the next one. */
    fun nowNext(item: StreamItem, now: Long): NowNext {
        val list = keyOf(item)?.let { programmes.value[it] }.orEmpty()
        val current = list.firstOrNull { it.start <= now && now < it.stop }
        val next = list.firstOrNull { it.start >= (current?.stop ?: now) }
        return NowNext(current, next)
    }

    private fun keyOf(item: StreamItem): String? =
        (item.tvgId?.takeIf { it.isNotBlank() } ?: item.name)?.lowercase(Locale.ROOT)

    private fun write(file: File, byChannel: Map<String, List<EpgProgramme>>) {
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.bufferedWriter().use { out ->
            for ((key, list) in byChannel) {
                for (p in list) {
                    out.write(key + "\t" + p.start + "\t" + p.stop + "\t" + p.title.replace('\t', ' ').replace('\n', ' ') + "\n")
                }
            }
        }
        if (!temp.renameTo(file)) temp.delete()
    }

    /** The guide saved in [file], null when there is none. */
    private fun read(file: File): Map<String, List<EpgProgramme>>? {
        if (!file.exists()) return null
        val byChannel = LinkedHashMap<String, MutableList<EpgProgramme>>()
        file.forEachLine { line ->
            val cells = line.split('\t', limit = 4)
            val start = cells.getOrNull(1)?.toLongOrNull()
            val stop = cells.getOrNull(2)?.toLongOrNull()
            if (cells.size == 4 && start != null && stop != null) {
                byChannel.getOrPut(cells[0]) { ArrayList() }.add(EpgProgramme(start, stop, cells[3]))
            }
        }
        return byChannel
    }
}
