/*
 * Gradient node holding x1, y1, x2 and y2 coordinates, whose tag name is linearGradient.
 */
package unnamed;

public final class LinearGradientElement extends GradientElement {
   public Coordinate2 x1;
   public Coordinate2 x2;
   public Coordinate2 y1;
   public Coordinate2 y2;

   @Override
   public final String getTagName() {
      return "linearGradient";
   }
}
