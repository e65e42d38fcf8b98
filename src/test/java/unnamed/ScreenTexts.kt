package unnamed

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts the Compose views under [root] show, in semantics order. Compose measures the content a
 * state change brings on the next draw, which Robolectric does not run by itself: each view is
 * measured and laid out first, as that draw would; Compose's main dispatcher is kept going first.
 */
fun screenTexts(root: View): List<String> {
    reviveUiDispatcher()
    val texts = ArrayList<String>()
    if (root is ViewRootForTest) {
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts.add(it.text) }
        }
    }
    if (root is ViewGroup) for (i in 0 until root.childCount) texts.addAll(screenTexts(root.getChildAt(i)))
    return texts
}

/**
 * MainActivity's view model comes from AndroidViewModelFactory's JVM-wide instance, made for the app of
 * the first test that asked, while Robolectric makes a new app for each test: forget it, so the next
 * activity's view model uses this test's app.
 */
fun forgetSharedViewModelFactory() {
    androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
}

/**
 * Compose's main dispatcher is one per process: it posts a message to the main looper for its queued
 * tasks and its frame callbacks, and posts again only once that message has run. Robolectric can drop
 * such a message (it clears the looper between the tests of a class), and the dispatcher then waits
 * for it forever. When the looper has nothing due, run what the dispatcher waits for, as that
 * message would.
 */
fun reviveUiDispatcher() {
    if (!shadowOf(Looper.getMainLooper()).isIdle) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val type = AndroidUiDispatcher::class.java
    fun scheduled(name: String) = type.getDeclaredField(name).apply { isAccessible = true }.getBoolean(dispatcher)
    if (scheduled("scheduledTrampolineDispatch")) {
        type.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
    }
    if (scheduled("scheduledFrameDispatch")) {
        type.getDeclaredMethod("performFrameDispatch", Long::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(dispatcher, System.nanoTime())
    }
}
