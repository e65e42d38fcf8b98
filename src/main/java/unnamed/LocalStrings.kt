package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The CompositionLocal of the texts in the current language, read by the screens as i73.a,
 * ResourcesKey.a, StringLocals.current or LocalStrings.key. AppContent provides the
 * [LocalizedStrings] of the view model's language; reading it outside AppContent fails.
 */
object LocalStrings {
    @JvmField
    val key: ProvidableCompositionLocal<LocalizedStrings> = staticCompositionLocalOf { error("No LocalizedStrings: provided by AppContent") }
}
