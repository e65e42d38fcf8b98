/*
 * Element that accepts only TextContent children; any other token raises XmlParseException naming
 * that token.
 */
package unnamed;

public abstract class TextElement extends ElementNode {

    @Override
    public final void appendChild(Token token) throws XmlParseException {
        if( token instanceof TextContent) {
            this.children.add(token);
        } else {
            throw new XmlParseException("Text content elements cannot contain "+token+" elements.");
        }
    }
}
