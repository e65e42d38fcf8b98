package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts the Compose views under [root] show, in semantics order. Compose measures the content a
 * state change brings on the next draw, which Robolectric does not run by itself: each view is
 * measured and laid out first, as that draw would.
 */
fun screenTexts(root: View): List<String> {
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
