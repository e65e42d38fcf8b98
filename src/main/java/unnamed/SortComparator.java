package unnamed;

import java.util.Comparator;

/**
 * The orders of SearchResultsSorter, picked by kind: 15 the newest added first (items without a time
 * last), 16 the oldest added first (items without a time first), 17 the last loaded first, 18 the
 * best rated first (items without a rating last).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        StreamItem a = (StreamItem) left;
        StreamItem b = (StreamItem) right;
        switch (kind) {
            case 15:
                return compareNullsFirst(b.added, a.added);
            case 16:
                return compareNullsFirst(a.added, b.added);
            case 17:
                return Integer.compare(b.id, a.id);
            default:
                return compareNullsFirst(b.rating, a.rating);
        }
    }

    private static <T extends Comparable<T>> int compareNullsFirst(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
