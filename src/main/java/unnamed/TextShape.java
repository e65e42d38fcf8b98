/*
 * Text element of a positioned container. It keeps the matrix given to g(), and its o() returns
 * "text".
 */
package unnamed;

import android.graphics.Matrix;

public final class TextShape extends TextPositionedContainer implements HasTransform {
    public Matrix matrix;

    @Override
    public final void g(final Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final String o() {
        return "text";
    }
}
