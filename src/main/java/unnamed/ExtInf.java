/*
 * Holds an attribute map and a title. Equality, hashing and the text form all derive from both
 * fields.
 */
package unnamed;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ExtInf {

    public final HashMap attributes;
    public final String title;

    public ExtInf(final HashMap hashMap, final String title) {
        super();
        this.attributes = hashMap;
        this.title = title;
    }

    @Override
    public boolean equals(final Object other) {
        // The title is compared with a null-safe check. The maps are compared with HashMap.equals,
        // so entry order doesn't matter.
        return this == other || (other instanceof ExtInf && ((ExtInf) other).attributes.equals(this.attributes) && Intrinsics.areEqual(((ExtInf) other).title, this.title));
    }

    @Override
    public int hashCode() {
        // Combines as 31 times the map's hash plus the title's hash. These are the fields equals
        // compares, so equal objects hash alike.
        return 31 * this.attributes.hashCode() + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "ExtInf(attributes=" + this.attributes + ", title=" + this.title + ")";
    }
}
