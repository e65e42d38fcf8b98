/*
 * Declares a canvas-style drawing contract. It covers shape, path and image draws that each take a
 * paint, save and restore, rotate, translate, scale and matrix transforms, rectangle and path
 * clipping, and reset and flush. It also has one static helper that clips to a FloatRect.
 */
package unnamed;

public interface DrawCommands {


    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, RendererAssignment paint);


    void drawArcOutline(float left, float top, float right, float bottom, float startAngle, float sweepAngle, RendererAssignment paint);


    void drawCircle(float radius, long center, RendererAssignment paint);


    void drawFilledRect(float left, float top, float right, float bottom, RendererAssignment paint);


    void drawLine(long start, long end, RendererAssignment paint);


    void drawRoundRect(FloatRect rect, RendererAssignment paint);


    /**
     * Reads the rectangle's four edges and forwards them to the four-float clipRect, always with
     * clip operation 1. This lets callers clip by a FloatRect without unpacking it themselves.
     */
    static void clipRect(DrawCommands canvas, FloatRect rect) {

        float left   = rect.left;
        float top    = rect.top;
        float right  = rect.right;
        float bottom = rect.bottom;


        int clipOp = 1;
        canvas.clipRect(left, top, right, bottom, clipOp);
    }


    void drawPath(PathData path, RendererAssignment paint);


    void drawImage(ImageData image, long topLeft, long size, long dstSize, RendererAssignment paint);


    void drawImageSimple(ImageData image, RendererAssignment paint);


    void save();

    void restore();

    void rotate(float degrees);

    void translate(float tx, float ty);

    void scale(float sx, float sy);

    void concatMatrix(float[] matrix);


    void clipRect(float left, float top, float right, float bottom, int clipOp);


    void clipPath(PathData path);


    void reset();


    void flush();
}
