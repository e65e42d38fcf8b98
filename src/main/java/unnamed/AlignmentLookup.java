/*
 * Keeps one shared static table from the ten aspect-alignment keyword strings to their
 * AspectAlignment constants. The table is filled once, when the class initialises, so a parsed
 * keyword can be turned into its constant by lookup.
 */
package unnamed;

import java.util.HashMap;

public abstract class AlignmentLookup {

    /**
     * A keyword that is not in the table gives null from get.
     */
    public static final HashMap ALIGNMENTS;

    static {
        ALIGNMENTS = new HashMap(10);
        ALIGNMENTS.put("none", AspectAlignment.none);
        ALIGNMENTS.put("xMinYMin", AspectAlignment.xMinYMin);
        ALIGNMENTS.put("xMidYMin", AspectAlignment.xMidYMin);
        ALIGNMENTS.put("xMaxYMin", AspectAlignment.xMaxYMin);
        ALIGNMENTS.put("xMinYMid", AspectAlignment.xMinYMid);
        ALIGNMENTS.put("xMidYMid", AspectAlignment.xMidYMid);
        ALIGNMENTS.put("xMaxYMid", AspectAlignment.xMaxYMid);
        ALIGNMENTS.put("xMinYMax", AspectAlignment.xMinYMax);
        ALIGNMENTS.put("xMidYMax", AspectAlignment.xMidYMax);
        ALIGNMENTS.put("xMaxYMax", AspectAlignment.xMaxYMax);
    }
}
