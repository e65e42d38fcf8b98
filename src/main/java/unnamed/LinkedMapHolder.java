/*
 * Holds one LinkedHashMap, created empty, whose entries iterate in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapHolder extends RnBase {
    public final LinkedHashMap orderedEntries;

    public LinkedMapHolder() {
        this.orderedEntries = new LinkedHashMap();
    }
}
