/*
 * Before each test, registers ComponentActivity with Robolectric's package manager, with a main
 * launcher intent filter, so the compose rule's launch of that activity resolves.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Declares the bare ComponentActivity that createComposeRule() starts, which the app's manifest doesn't. */
class DeclareComposeActivity : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = ComponentName(context, ComponentActivity::class.java)
        val packages = shadowOf(context.packageManager)
        // Adds the activity only if it is not already registered, so a repeated run adds no
        // duplicate.
        packages.addActivityIfNotPresent(component)
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}
