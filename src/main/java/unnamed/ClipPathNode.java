/*
 * A path node that reports its name as "clipPath" and holds a nullable clip-enabled flag.
 */
package unnamed;

public final class ClipPathNode extends PathNodeBase implements PathNodeMarker {
    public Boolean clipPathEnabled;

    @Override
    public final String getName() {
        return "clipPath";
    }
}
