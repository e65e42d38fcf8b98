package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EnumMatcher(
    val next: FlowCollector<Any?>,
    val key: Preferences.Key<*>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val record = value as Preferences
        // kind picks the enum; a name with no exact, case-sensitive match falls back to that
        // enum's default, and other kinds use ContentRef (the buffer size).
        val type: Enum<*> = when (kind) {
            0 -> AppLanguage.values().firstOrNull { it.name == record.get(key) } ?: AppLanguage.FR
            1 -> VideoScaleMode.values().firstOrNull { it.name == record.get(key) } ?: VideoScaleMode.FIT
            2 -> PlayerEngine.values().firstOrNull { it.name == record.get(key) } ?: PlayerEngine.EXOPLAYER
            else -> ContentRef.values().firstOrNull { it.name == record.get(key) } ?: ContentRef.NORMAL
        }
        next.emit(type)
    }
}
