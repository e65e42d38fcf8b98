/*
 * An abstract Token whose label, flag, two NodeValue sides and child list all start as null;
 * toString delegates to describe().
 */
package unnamed;

import java.util.ArrayList;

public abstract class NamedNode extends Token {
    public String label = null;
    public Boolean enabled = null;
    public NodeValue left = null;
    public NodeValue right = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return describe();
    }
}
