/*
 * Interface that fills a float matrix for a long key, and resets.
 */
package unnamed;

public interface MatrixSource {
   void fillMatrix(long key, float[] matrix);

   void reset();
}
