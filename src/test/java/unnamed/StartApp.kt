package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.jallator.app.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.XtreamServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The README's start command, not a test (Surefire runs it only when named): starts the app under
 * Robolectric through its manifest (VodPlayApp, then MainActivity) with the stand-in Xtream server and
 * device portal on 127.0.0.1, prints the text on the screen and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = XtreamServer.start(0, Paths.get("stubs/data"))
        println("Stand-in Xtream server: " + server.baseUrl() + " (user demo, password secret)")
        val portal = stubs.DevicePortal.start(8091, Paths.get("stubs/data"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper's clock moves 50 ms a step, so that frames and animations run too.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val root = activity.window.decorView
        println("On screen:")
        screenTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + png.absolutePath)
        server.stop()
        portal.stop()
    }
}
