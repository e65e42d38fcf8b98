package unnamed

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live channel 1001 of the stand-in server, as the catalogue builds it, with a referrer. */
fun liveItem(server: StandInServer, password: String): StreamItem {
    val url = XtreamCredentials(server.baseUrl(), "demo", password, StreamFormat.HLS).buildLiveStreamUrl("1001")
    return StreamItem(0, "Demo News", url, null, "News", "news.demo", null, "http://portal.example/",
        ContentType.LIVE, 1, null, null, null, null, null, null, 0)
}

/**
 * Starts [player] and plays [item] as the app does, then runs the main looper, 100 ms of its clock at
 * a time, until done() or 30 s; returns the states [state] went through.
 */
fun playAndWatch(player: Player, state: () -> PlaybackStatus, item: StreamItem, done: () -> Boolean): List<PlaybackStatus> {
    val states = mutableListOf(state())
    player.start()
    player.load(item, 0L)
    states.add(state())
    val deadline = System.nanoTime() + 30_000_000_000L
    while (!done() && System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
        if (state() != states.last()) states.add(state())
    }
    return states
}
