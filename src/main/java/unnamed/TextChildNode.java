/*
 * Token holding a text string with no layout: getLayout returns null, and toString quotes the
 * text, e.g. TextChild: 'abc', or 'null' when unset.
 */
package unnamed;

public final class TextChildNode extends Token implements TextLayoutProvider {
   public String text;

   @Override
   public final TextShape getLayout() {
      return null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TextChild: '");
      builder.append(this.text);
      builder.append("'");
      return builder.toString();
   }
}
