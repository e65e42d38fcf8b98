/*
 * Immutable holder for lookup arrays (ids, nodes, lengths and a three-level int table) and a root
 * TableNode.
 */
package unnamed;

public final class DecisionTable {


    public final int[] ids;

    public final TableNode[] nodes;

    public final int[][][] tables;
    public final int[] lengths;
    public final TableNode root;
    public final int size;



    public DecisionTable(int[] ids, TableNode[] nodes, int[] lengths, int[][][] table,  TableNode root) {
        super();
        this.ids = ids;
        this.nodes = nodes;
        this.tables = table;
        this.lengths = lengths;
        this.root = root;
        // size is taken from ids.length once, so ids must be non-null and later changes to its
        // length can't happen.
        this.size = ids.length;
    }

}
