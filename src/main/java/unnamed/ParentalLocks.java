/*
 * Immutable value holding three sets: locked groups, unlocked groups and locked items. Equality,
 * hash and text form all cover every set.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalLocks
{
    public final Set lockedGroups;
    public final Set unlockedGroups;
    public final Set lockedItems;

    public ParentalLocks() {
        // The default instance has all three sets empty.
        this(EmptySet.INSTANCE, EmptySet.INSTANCE, EmptySet.INSTANCE);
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
        if (!(o instanceof ParentalLocks)) {
            return false;
        }
        final ParentalLocks parentalLocks = (ParentalLocks)o;
        // areEqual tolerates null, so equality does not fail on a null set.
        return Intrinsics.areEqual(this.lockedGroups, parentalLocks.lockedGroups) && Intrinsics.areEqual(this.unlockedGroups, parentalLocks.unlockedGroups) && Intrinsics.areEqual(this.lockedItems, parentalLocks.lockedItems);
    }

    @Override
    public final int hashCode() {
        // Computed as (lockedGroups × 31 + unlockedGroups) × 31 + lockedItems. With three empty
        // sets every term is 0, so the hash is 0.
        return this.lockedItems.hashCode() + (this.unlockedGroups.hashCode() + this.lockedGroups.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ParentalLocks(lockedGroups=" + this.lockedGroups + ", unlockedGroups=" + this.unlockedGroups + ", lockedItems=" + this.lockedItems + ")";
    }
}
