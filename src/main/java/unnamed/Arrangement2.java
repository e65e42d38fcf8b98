/*
 * Contract for placing children along one axis: arrange fills positions from the given sizes, and
 * spacing defaults to zero.
 */
package unnamed;

public interface Arrangement2 {
   void arrange(Density density, int totalSize, int[] sizes, LayoutDirection direction, int[] positions);

   default float spacing() {
      return 0.0F;
   }
}
