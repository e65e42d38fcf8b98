/*
 * Implements ry0's two-argument i with one of two behaviours chosen by mode, both reading the same
 * items list. Mode 0 takes a kz0 and change flags and runs every ry0 in items in list order, each
 * between Y and p(true). Any other mode searches the CharSequence arg1 from index arg2 for the
 * earliest position where some string in items occurs. It returns an s62 of that position and the
 * item's length, or null when nothing matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListLookup implements ry0 {
    /**
     * Selects the behaviour of i: 0 for the per-item run, any other value for the text search.
     */
    public final int mode;
    public final List items;

    public ListLookup(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object i(Object arg1, Object arg2) {
        int mode = this.mode;
        List items = this.items;
        switch (mode) {
            case 0:
                {
                    kz0 composer = (kz0) arg1;
                    int changed = (Integer) arg2;
                    // The loop runs only when N returns true; otherwise Q is called in its place
                    // and no item is visited.
                    if (composer.N(changed & 1, (changed & 3) != 2)) {
                        int size = items.size();
                        for (int index = 0; index < size; index++) {
                            ry0 content = (ry0) items.get(index);
                            // The hash of composer.T is taken again for each item and handed with
                            // y4.H to as1.t after the node step and before that item's content
                            // runs.
                            int compositeKey = Long.hashCode(composer.T);
                            l00.c.getClass();
                            a7 nodeFactory = y4.D;
                            composer.Y();
                            // When composer.S is set the node factory goes to k, otherwise i0 is
                            // called; either way this comes after Y and before the content.
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.i0();
                            }
                            as1.t(y4.H, composer, Integer.valueOf(compositeKey));
                            content.i(composer, 0);
                            composer.p(true);
                        }
                    } else {
                        composer.Q();
                    }
                    return qj3.a;
                }
            default:
                {
                    // Finds the first item occurring at or after the start index; yields (index, length)
                    CharSequence text = (CharSequence) arg1;
                    int startIndex = (Integer) arg2;
                    // A null text fails here with a NullPointerException before any search starts.
                    text.getClass();
                    int size = items.size();
                    s62 result = null;
                    s62 match;
                    search: {
                        // A list of one string goes straight to h73.W from the start index, and a
                        // non-negative return is taken as the match position.
                        if (size == 1) {
                            int count = items.size();
                            if (count == 0) {
                                ck2.p("List is empty.");
                                return result;
                            }
                            if (count != 1) {
                                bj0.i("List has more than one element.");
                                return result;
                            }
                            String single = (String) items.get(0);
                            int index = h73.W(text, single, startIndex, false, 4);
                            if (index >= 0) {
                                match = new s62(Integer.valueOf(index), single);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0, so a start of -3 searches from the
                            // first character.
                            startIndex = startIndex < 0 ? 0 : startIndex;
                            gb1 range = new ib1(startIndex, text.length(), 1);
                            boolean isString = text instanceof String;
                            int step = range.l;
                            int last = range.k;
                            // Strings are compared with regionMatches, which is case-sensitive;
                            // other CharSequences go through h73.c0 with the same offsets and
                            // length.
                            if (isString) {
                                if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                    while (true) {
                                        Iterator iterator = items.iterator();
                                        Object found;
                                        String candidate;
                                        // At each position the items are tried in list order and
                                        // the first that matches there wins. The earliest position
                                        // therefore beats any later one, and at a tie the earlier
                                        // item wins: with items ab and abc in xabc from 0,
                                        // position 0 fails and position 1 yields ab. An empty
                                        // string matches at the first position tried.
                                        do {
                                            if (!iterator.hasNext()) {
                                                found = null;
                                                break;
                                            }
                                            found = iterator.next();
                                            candidate = (String) found;
                                        } while (!candidate.regionMatches(0, (String) text, startIndex, candidate.length()));
                                        String foundText = (String) found;
                                        if (foundText != null) {
                                            match = new s62(Integer.valueOf(startIndex), foundText);
                                            break search;
                                        }
                                        // The scan stops once startIndex reaches last; with an
                                        // empty list every position is tried and the result is no
                                        // match.
                                        if (startIndex == last) {
                                            break;
                                        }
                                        startIndex += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = items.iterator();
                                    Object found;
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                        candidate = (String) found;
                                    } while (!h73.c0(candidate, 0, text, startIndex, candidate.length(), false));
                                    String foundText = (String) found;
                                    if (foundText != null) {
                                        match = new s62(Integer.valueOf(startIndex), foundText);
                                        break search;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // The result swaps the matched string for its length: ab found at 1 becomes
                    // (1, 2).
                    if (match != null) {
                        Object position = match.j;
                        Integer length = ((String) match.k).length();
                        result = new s62(position, length);
                    }
                    return result;
                }
        }
    }
}
