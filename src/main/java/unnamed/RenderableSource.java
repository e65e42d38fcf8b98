/*
 * Supplies its items and renders a Token, failing with SvgParseException.
 */
package unnamed;

import java.util.List;

public interface RenderableSource {
    List getItems();

    void render(Token token) throws SvgParseException;
}
