/*
 * Tests a node against an an+b position pattern. It counts the node's siblings (only those whose
 * describe() equals the type name when one applies), derives the node's position from that count,
 * and checks whether the position equals offset plus a multiple of step in step's direction.
 * toString renders the pattern.
 */
package unnamed;

import java.util.List;

public final class NthChildSelector implements Selector {
    public final int step;
    public final int offset;
    public final boolean fromLast;
    public final boolean ofType;
    public final String typeName;

    /**
     * @param typeName type name for nth-of-type, or null for all types.
     */
    public NthChildSelector(int step, int offset, boolean fromLast, boolean ofType, String typeName) {
        this.step = step;
        this.offset = offset;
        this.fromLast = fromLast;
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(NamedNode node) {
        String typeName = this.typeName;
        if( ofType && typeName == null ) {
            // Default typename is self
            typeName = node.describe();
        }

        ParentNode parent = node.parent;
        int index = 0, count;

        // A node without a parent counts as the only candidate, and its index stays 0.
        if( parent == null ) {
            count = 1;
        } else {
            count = 0;
            // index becomes the number of counted siblings before the node. The node gets an index
            // even if it does not match the type name itself.
            for( Token sibling: (List<Token>) parent.getChildren() ) {
                final NamedNode snode = (NamedNode)sibling;
                if( snode == node ) index = count;
                if( typeName == null || snode.describe().equals(typeName)) count++;
            }
        }

        // With fromLast the position is index + 1; otherwise it is count - index. For 5 siblings
        // and the second node (index 1), this gives 2 and 4 respectively.
        if( fromLast ) index = index + 1;
        else index = count - index;

        final int b = offset;
        // A step of 0 matches exactly one position, the offset.
        if( step == 0 ) {
            return index == b;
        } else {
            // For example, step 2 and offset 1: position 3 gives diff 2 and matches, while
            // position 0 gives diff -1, whose remainder is -1, so it fails. For step -1 and offset
            // 3: position 2 gives diff -1 and matches because the signs agree, while position 4
            // gives diff 1 and fails.
            final int diff = index - b;

            // Must also match sign, so that i=1,b=1 matches (1-1)/1
            return diff % step == 0 && ( Integer.signum(diff) == 0 || Integer.signum(diff) == Integer.signum(step) );
        }
    }

    @Override
    public final String toString() {
        String prefix = fromLast ? "" : "last-";
        if( ofType ) {
            return String.format( "nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(step), Integer.valueOf(offset), typeName );
        }
        // %+d always prints the offset's sign, so step 2 with offset -1 reads 2n-1.
        return String.format( "nth-%schild(%dn%+d)", prefix, Integer.valueOf(step), Integer.valueOf(offset) );
    }
}
