package unnamed

class EnumMatcher(
    val next: ValueCollector,
    val key: RecordKey,
    val kind: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        val record = value as Record
        // kind picks the enum; a name with no exact, case-sensitive match falls back to that
        // enum's default, and other kinds use ViewMode.
        val type: Enum<*> = when (kind) {
            0 -> AppLanguage.values().firstOrNull { it.name == record.lookup(key) } ?: AppLanguage.FR
            1 -> VideoScaleMode.values().firstOrNull { it.name == record.lookup(key) } ?: VideoScaleMode.FIT
            2 -> PlayerEngine.values().firstOrNull { it.name == record.lookup(key) } ?: PlayerEngine.EXOPLAYER
            else -> ViewMode.values().firstOrNull { it.name == record.lookup(key) } ?: ViewMode.NORMAL
        }
        next.emit(type)
    }
}
