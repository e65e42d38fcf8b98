/*
 * Receives path commands: move, straight line, quadratic and cubic curves, elliptical arc and
 * close. Each call takes its control points or arc parameters first and the end point last.
 */
package unnamed;

public interface PathBuilder {
    void moveTo(final float x, final float y);

    void cubicTo(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3);

    void arcTo(final float horizontalRadius, final float verticalRadius, final float rotation, final boolean largeArc, final boolean sweep, final float x, final float y);

    void close();

    void quadTo(final float x1, final float y1, final float x2, final float y2);

    void lineTo(final float x, final float y);
}
