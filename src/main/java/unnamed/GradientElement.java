/*
 * Base for gradient nodes that holds the id, matrix, spread method and usesUserSpace flag, and
 * accepts only GradientStop children. Adding any other Token throws an XmlParseException naming
 * it, and getChildren returns the live list.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientElement extends NamedNode implements RenderableSource {
   public ArrayList children2;
   public String gradientId;
   public Matrix matrix;
   public int spreadMethod;
   public Boolean usesUserSpace;

   public GradientElement() {
      this.children2 = new ArrayList();
   }

   @Override
   public final List getChildren() {
      return (List)this.children2;
   }

   @Override
   public final void addChild(Token elem) throws XmlParseException {
      if (elem instanceof GradientStop) {
         this.children2.add(elem);
      } else {
         throw new XmlParseException("Gradient elements cannot contain " + elem + " elements.");
      }
   }
}
