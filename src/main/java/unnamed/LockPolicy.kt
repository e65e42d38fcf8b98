package unnamed

/** Keys of catalogue items, stable across reloads: "<TYPE>|<group>|<name>" (favourites, item locks). */
object StreamKeys {
    @JvmStatic
    fun keyOf(item: StreamItem): String = item.type.name + "|" + item.category + "|" + item.name
}

/** Keys under which categories and items are locked. */
object LockKeys {
    /** "<TYPE>|<group>", as in locked_groups_<id>. */
    @JvmStatic
    fun forCategory(type: ContentType, group: String?): String = type.name + "|" + group

    @JvmStatic
    fun forItem(item: StreamItem): String = StreamKeys.keyOf(item)
}

/**
 * The parental rules in force: the stored PIN hash, the playlist's locks and the keys unlocked in this
 * session. A lock applies only while a PIN is set, since only the PIN can lift it; a group listed in
 * unlockedGroups is not locked.
 */
class LockPolicy(
    @JvmField val pinHash: String? = null,
    @JvmField val locks: ParentalLocks = ParentalLocks(),
    @JvmField val unlocked: Set<String> = emptySet(),
) {
    private fun applies(key: String): Boolean = pinHash != null && key !in unlocked

    /** The category is locked now: stored as locked, not listed as unlocked, not unlocked this session. */
    fun isCategoryLocked(type: ContentType, group: String?): Boolean {
        val key = LockKeys.forCategory(type, group)
        return applies(key) && key in locks.lockedGroups && key !in locks.unlockedGroups
    }

    /** The same rule as [isCategoryLocked], under the name requestPlayback uses. */
    fun isCategoryLockActive(type: ContentType, group: String?): Boolean = isCategoryLocked(type, group)

    fun isItemLocked(item: StreamItem): Boolean {
        val key = LockKeys.forItem(item)
        return applies(key) && key in locks.lockedItems
    }

    fun requiresUnlock(item: StreamItem): Boolean = isItemLocked(item) || isCategoryLocked(item.type, item.category)

    /** A progress row is shown unless its category is locked. */
    fun allows(progress: PlaybackRequest): Boolean = !isCategoryLocked(progress.kind, progress.group)
}

/** A pending unlock: the PIN dialog's title, the keys it unlocks and what runs once it is entered. */
class UnlockRequest(@JvmField val title: String, @JvmField val keys: Set<String>, @JvmField val onAllowed: () -> Unit)

/**
 * The outcome of a PIN entry: stored, the two new entries differ, an entry is not four digits, or
 * the current PIN given to change or remove the PIN is not the stored one.
 */
enum class PinEntryResult { OK, MISMATCH, INCOMPLETE, WRONG_PIN }
