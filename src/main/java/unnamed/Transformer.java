/*
 * Single-method interface that turns a SourceInput into a ComposeModifier.
 */
package unnamed;

public interface Transformer {
    ComposeModifier create(SourceInput input);
}
