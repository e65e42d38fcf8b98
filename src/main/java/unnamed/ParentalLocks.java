package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * The parental locks stored for one playlist: locked groups, groups unlocked from the lock, and locked
 * items (keys of locked_groups_<id>, unlocked_groups_<id>, locked_items_<id>).
 */
public final class ParentalLocks
{
    public final Set lockedGroups;
    public final Set unlockedGroups;
    public final Set lockedItems;

    /**
     * The default instance has all three sets empty.
     */
    public ParentalLocks() {
        this(Collections.emptySet(), Collections.emptySet(), Collections.emptySet());
    }

    public ParentalLocks(final Set lockedGroups, final Set unlockedGroups, final Set lockedItems) {
        this.lockedGroups = lockedGroups;
        this.unlockedGroups = unlockedGroups;
        this.lockedItems = lockedItems;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so subclasses can compare equal.
        if (!(o instanceof ParentalLocks)) {
            return false;
        }
        final ParentalLocks parentalLocks = (ParentalLocks)o;
        return Objects.equals(this.lockedGroups, parentalLocks.lockedGroups) && Objects.equals(this.unlockedGroups, parentalLocks.unlockedGroups) && Objects.equals(this.lockedItems, parentalLocks.lockedItems);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes in the order lockedGroups, unlockedGroups, lockedItems with
        // multiplier 31. Hashes 1, 2 and 3 give 1026. All three sets must be non-null.
        return this.lockedItems.hashCode() + (this.unlockedGroups.hashCode() + this.lockedGroups.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ParentalLocks(lockedGroups=" + this.lockedGroups + ", unlockedGroups=" + this.unlockedGroups + ", lockedItems=" + this.lockedItems + ")";
    }
}
