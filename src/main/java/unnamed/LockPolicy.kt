package unnamed

/**
 * The parental rules in force: the stored PIN hash, the playlist's locks and the keys unlocked in this
 * session. A lock applies only while a PIN is set, since only the PIN can lift it; a group listed in
 * unlockedGroups is not locked. Categories are keyed "<TYPE>|<group>" (PlaylistUtils.keyOf), items
 * "<TYPE>|<group>|<name>" (PlaylistUtils.cacheKey).
 */
class LockPolicy(
    @JvmField val pinHash: String? = null,
    @JvmField val locks: ParentalLocks = ParentalLocks(),
    @JvmField val unlocked: Set<String> = emptySet(),
) : Matcher {
    private fun applies(key: String): Boolean = pinHash != null && key !in unlocked

    /** The category is locked now: stored as locked, not listed as unlocked, not unlocked this session. */
    fun isCategoryLocked(type: ContentType, group: String?): Boolean {
        // A missing group has no key, so it is never locked.
        val key = keyOf(type, group ?: return false)
        return applies(key) && key in locks.lockedGroups && key !in locks.unlockedGroups
    }

    /** The category [group] of [type] is locked now: its items stay out of the browse grid (SearchResultsSorter). */
    override fun matches(type: ContentType, group: String?): Boolean = isCategoryLocked(type, group)

    /** The same rule as [isCategoryLocked], under the name requestPlayback uses. */
    fun isCategoryLockActive(type: ContentType, group: String?): Boolean = isCategoryLocked(type, group)

    fun isItemLocked(item: StreamItem): Boolean {
        return isItemKeyLocked(item.cacheKey())
    }

    private fun isItemKeyLocked(key: String): Boolean = applies(key) && key in locks.lockedItems

    fun requiresUnlock(item: StreamItem): Boolean = isItemLocked(item) || isCategoryLocked(item.type, item.category)

    /**
     * A progress row is shown unless its category or its item is locked; an episode's item is its
     * series ("SERIES|<group>|<series name>").
     */
    fun allows(progress: PlaybackRequest): Boolean {
        val series = progress.episode
        val itemKey = if (series != null) "${ContentType.SERIES.name}|${series.group}|${series.name}"
        else "${progress.kind.name}|${progress.group}|${progress.title}"
        return !isCategoryLocked(progress.kind, progress.group) && !isItemKeyLocked(itemKey)
    }
}

/** Tells the categories whose items a browse grid leaves out (LockPolicy: the locked ones). */
fun interface Matcher {
    fun matches(type: ContentType, group: String?): Boolean
}

/** A pending unlock: the PIN dialog's title, the keys it unlocks and what runs once it is entered. */
class UnlockRequest(@JvmField val title: String, @JvmField val keys: Set<String>, @JvmField val onAllowed: () -> Unit)

/**
 * The outcome of a PIN entry: stored, the two new entries differ, an entry is not four digits, or
 * the current PIN given to change or remove the PIN is not the stored one.
 */
enum class PinEntryResult { OK, MISMATCH, INCOMPLETE, WRONG_PIN }
