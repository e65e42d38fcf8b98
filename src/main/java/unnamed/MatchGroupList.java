/*
 * Read-only list of two kinds, chosen by the constructor. Kind 0 shows a regex match's groups as
 * strings. Kind 1 shows a wrapped list and reads index n from position ListKt.U(this) - n. Each
 * List method switches on kind: the size comes from a(), kind 1 iterates through
 * ReversedListIterator, and kind 0 uses the base class's iterators and searches. Search methods in
 * kind 0 accept only strings, since every element it yields is a String.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupList extends ReadOnlyListBase {
    public final int kind;
    public final Object source;

    public MatchGroupList(final MatcherMatchResult source) {
        super(0);
        this.kind = 0;
        this.source = source;
    }

    public MatchGroupList(final List list) {
        super(0);
        this.kind = 1;
        // A null list fails here with NullPointerException instead of on first use.
        list.getClass();
        this.source = list;
    }

    @Override
    public final int a() {
        switch (this.kind) {
            case 0: {
                // Group 0 is the whole match, so a pattern with two capturing groups gives size 3.
                return ((MatcherMatchResult) this.source).a.groupCount() + 1;
            }
            default: {
                return ((List) this.source).size();
            }
        }
    }

    @Override
    public boolean contains(final Object o) {
        switch (this.kind) {
            case 0: {
                // Kind 0 holds only strings, so any other type is reported absent without a
                // search.
                if (!(o instanceof String)) {
                    return false;
                }
                return super.contains((String)o);
            }
            default: {
                return super.contains(o);
            }
        }
    }

    @Override
    public final Object get(final int n) {
        switch (this.kind) {
            case 0: {
                // A group that took no part in the match comes back null and is shown as the empty
                // string. For example, pattern a(b)? on "a" gives ["a", ""].
                final String group = ((MatcherMatchResult) this.source).a.group(n);
                int n2;
                if (group != null) {
                    n2 = (true ? 1 : 0);
                } else {
                    n2 = 0;
                }
                String empty;
                if (n2 == 0) {
                    empty = "";
                } else {
                    empty = group;
                }
                return empty;
            }
            default: {
                // reversed view: index n maps to lastIndex - n
                final List list = (List) this.source;
                // An index below 0 or above ListKt.U(this) throws IndexOutOfBoundsException, and
                // the message states the valid range.
                if (n < 0 || n > ListKt.U(this)) {
                    throw new IndexOutOfBoundsException(StringBuilders.l(n, "Element index ", " must be in range [").append(new IntProgression(0, ListKt.U(this), 1)).append("].").toString());
                }
                return list.get(ListKt.U(this) - n);
            }
        }
    }

    @Override
    public int indexOf(final Object o) {
        switch (this.kind) {
            case 0: {
                // A non-string can never match in kind 0, so -1 is returned at once.
                if (!(o instanceof String)) {
                    return -1;
                }
                return super.indexOf((String)o);
            }
            default: {
                return super.indexOf(o);
            }
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1: {
                // Kind 1 iterates with ReversedListIterator over this list, starting at position
                // 0.
                return new ReversedListIterator(this, 0);
            }
            default: {
                return super.iterator();
            }
        }
    }

    @Override
    public int lastIndexOf(final Object o) {
        switch (this.kind) {
            case 0: {
                if (!(o instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String)o);
            }
            default: {
                return super.lastIndexOf(o);
            }
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.kind) {
            case 1: {
                return new ReversedListIterator(this, 0);
            }
            default: {
                return super.listIterator();
            }
        }
    }

    @Override
    public ListIterator listIterator(final int n) {
        switch (this.kind) {
            case 1: {
                // The start position n is passed on unchanged.
                return new ReversedListIterator(this, n);
            }
            default: {
                return super.listIterator(n);
            }
        }
    }
}
