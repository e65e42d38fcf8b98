/*
 * Text visitor with two modes. Both walk text runs left to right from a start point and advance
 * cursorX by each run's measured width. Mode 0, built with a Path, appends the glyph outlines of
 * each visible run to that path and refuses textPath children. Mode 1, built with only a start
 * point, grows a RectF to cover the run bounds and the bounds of referenced textPath paths. Both
 * modes read the renderer's current fill paint.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public final class SvgTextRenderer extends BaseVisitor {
    public float cursorX;
    public final float baselineY;
    public final int mode;
    public final SvgRenderer context;
    /**
     * A Path in mode 0 and a RectF in mode 1; the casts below rely on that pairing.
     */
    public final Object target;

    public SvgTextRenderer(SvgRenderer svgRenderer, float f, float f2) {
        super();
        this.mode = 1;
        this.context = svgRenderer;
        this.target = new RectF();
        this.cursorX = f;
        this.baselineY = f2;
    }

    @Override
    public final void addText(String str) {
        switch (this.mode) {
            case 0:
                SvgRenderer renderer = this.context;
                if (renderer.isVisible()) {
                    Path path = new Path();
                    ((RendererState) renderer.state).fillPaint.getTextPath(str, 0, str.length(), this.cursorX, this.baselineY, path);
                    ((Path) this.target).addPath(path);
                }
                // The cursor advances even for invisible runs, so later runs keep their positions.
                // Example: cursorX 10 and a run 30 wide leave cursorX at 40.
                this.cursorX = ((RendererState) renderer.state).fillPaint.measureText(str) + this.cursorX;
                return;
            default:
                SvgRenderer renderer2 = this.context;
                if (renderer2.isVisible()) {
                    Rect rect = new Rect();
                    ((RendererState) renderer2.state).fillPaint.getTextBounds(str, 0, str.length(), rect);
                    RectF rectF = new RectF(rect);
                    // getTextBounds measures from an origin on the baseline, so the box is shifted
                    // to the run's pen position before merging.
                    rectF.offset(this.cursorX, this.baselineY);
                    ((RectF) this.target).union(rectF);
                }
                this.cursorX = ((RendererState) renderer2.state).fillPaint.measureText(str) + this.cursorX;
                return;
        }
    }

    @Override
    public final boolean isClipChild(TextElement textElement) {
        switch (this.mode) {
            case 0:
                if (textElement instanceof TextPathElement) {
                    Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                    return false;
                }
                return true;
            default:
                if (textElement instanceof TextPathElement) {
                    TextPathElement textPath = (TextPathElement) textElement;
                    // An unresolved href only logs a warning, and the element still returns false.
                    SvgObject reference = textElement.document.resolveId(textPath.href);
                    if (reference == null) {
                        SvgRenderer.warn("TextPath path reference '%s' not found", textPath.href);
                    } else {
                        // The reference must be a PathElement, or this cast throws
                        // ClassCastException.
                        PathElement pathElement = (PathElement) reference;
                        PathConverter converter = new PathConverter(pathElement.pathData);
                        Matrix matrix = pathElement.transform;
                        Path path = converter.path;
                        if (matrix != null) {
                            // The path element's own transform is applied before bounds are taken,
                            // so the bounds reflect the transformed path.
                            path.transform(matrix);
                        }
                        RectF rectF = new RectF();
                        path.computeBounds(rectF, true);
                        ((RectF) this.target).union(rectF);
                    }
                    return false;
                }
                return true;
        }
    }

    public SvgTextRenderer(SvgRenderer svgRenderer, float f, float f2, Path path) {
        super();
        this.mode = 0;
        this.context = svgRenderer;
        this.cursorX = f;
        this.baselineY = f2;
        this.target = path;
    }
}
