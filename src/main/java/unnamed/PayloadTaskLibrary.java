/*
 * Serves two kinds of callback, picked by kind. Kind 0 shifts the frame's canvas by an offset,
 * draws the layout held in a state holder, and undoes the shift in a finally block. Kind 2 is
 * called once per paragraph slice, in order. It writes four floats per character (left, top,
 * right, bottom) into a shared array, starting at the write cursor in a MutableIntBox. It then
 * moves those boxes down by the running height in a MutableFloatBox. Both boxes carry state from
 * one call to the next, so the slices must come top to bottom.
 */
package unnamed;

import android.text.Layout;

import java.io.Serializable;

/**
 * Library members moved out of PayloadTask (a merged R8 group): Compose text drawing with a
 * translated canvas (kind 0) and text character bounding boxes (kind 2). The real Compose library
 * does this; this file stays out of the build.
 */
public final class PayloadTaskLibrary implements dy0 {
    public final long timeUs;
    public final int kind;
    public final Object payload;
    public final Serializable extra;
    public final Object context;

    /**
     * Builds kind 2. timeUs holds a packed text range that is read through KeyUtils, positions is
     * the output array, extra is the write cursor and context is the vertical offset.
     */
    public PayloadTaskLibrary(long timeUs, float[] payload, MutableIntBox extra, MutableFloatBox context) {
        this.kind = 2;
        this.timeUs = timeUs;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final Object a(Object input) {
        int kindValue = this.kind;
        qj3 unit = qj3.a;
        long timeUs = this.timeUs;
        Object context = this.context;
        Serializable extra = this.extra;
        Object payload = this.payload;
        switch (kindValue) {
            case 0:
                DrawOffset offset = (DrawOffset) payload;
                StateHolder stateHolder = (StateHolder) extra;
                long startUs = timeUs;
                DrawParams animation = (DrawParams) context;
                DrawFrame frame = (DrawFrame) input;
                frame.prepare();
                float offsetX = offset.x;
                float offsetY = offset.y;
                CanvasContext view = frame.canvasContext;
                ((TrackLabelHolder) view.transform.canvas).applyTranslation(offsetX, offsetY);
                // The shift is undone in finally, so the canvas gets its original transform back
                // even if drawing throws.
                try {
                    DrawContent content = (DrawContent) stateHolder.value;
                    DrawHelpers.drawLayout(frame, content, startUs, 0L, 0.0f, animation, 0, 890);
                } finally {
                    ((TrackLabelHolder) view.transform.canvas).applyTranslation(-offsetX, -offsetY);
                }
                return unit;
            default: {
                float[] positions = (float[]) payload;
                MutableIntBox state = (MutableIntBox) extra;
                MutableFloatBox transform = (MutableFloatBox) context;
                ParagraphSlice rect = (ParagraphSlice) input;
                int startIndex = rect.startIndex;
                ParagraphLayout span = rect.paragraph;
                int endIndex = rect.endIndex;
                // Clamps the requested range to this slice. For example, a slice of 10..20 and a
                // range of 5..15 give 10..15, and toLocalIndex then turns these into
                // paragraph-local offsets.
                int clampedStart = startIndex > KeyUtils.startOf(timeUs) ? rect.startIndex : KeyUtils.startOf(timeUs);
                int clampedEnd = endIndex >= KeyUtils.endOf(timeUs) ? KeyUtils.endOf(timeUs) : endIndex;
                long fullRange = RangeUtils.packRange(rect.toLocalIndex(clampedStart), rect.toLocalIndex(clampedEnd));
                int writeOffset = state.value;
                LineLayout textBuilder = span.textLayout;
                int startOffset = KeyUtils.startOf(fullRange);
                int endOffset = KeyUtils.endOf(fullRange);
                Layout textLayout = textBuilder.layout;
                int textLength = textLayout.getText().length();
                if (startOffset < 0) RangeChecks.fail("startOffset must be > 0");
                if (startOffset >= textLength) RangeChecks.fail("startOffset must be less than text length");
                if (endOffset <= startOffset) RangeChecks.fail("endOffset must be greater than startOffset");
                if (endOffset > textLength) RangeChecks.fail("endOffset must be smaller or equal to text length");
                // Each character takes four floats, so local offsets 2..5 need 12 free slots after
                // writeOffset.
                int requiredFloatCount = (endOffset - startOffset) * 4;
                if (positions.length - writeOffset < requiredFloatCount) {
                    RangeChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                }
                int startLine = textBuilder.lineForOffset(startOffset);
                // endOffset is exclusive, so the last line is the one holding its previous
                // character.
                int endLine = textBuilder.lineForOffset(endOffset - 1);
                HorizontalPositions measurer = new HorizontalPositions(textBuilder);
                if (startLine <= endLine) {
                    while (true) {
                        int lineStart = textLayout.getLineStart(startLine);
                        int lineEnd = textBuilder.lineEnd(startLine);
                        int selectionStart = Math.max(startOffset, lineStart);
                        int selectionEnd = Math.min(endOffset, lineEnd);
                        float lineTop = textBuilder.lineTop(startLine);
                        float lineBottom = textBuilder.lineBottom(startLine);
                        // Paragraph direction 1 is Layout.DIR_LEFT_TO_RIGHT.
                        boolean isLtr = textLayout.getParagraphDirection(startLine) == 1;
                        int charIndex = selectionStart;
                        while (charIndex < selectionEnd) {
                            boolean isRtlChar = textLayout.isRtlCharAt(charIndex);
                            float leftX;
                            float rightX;
                            // In each branch, the character's own offset gives the edge where the
                            // character starts. In a left-to-right run that is leftX, and for a
                            // right-to-left character it is rightX. The boolean flags passed to
                            // the measurer differ by case.
                            if (isLtr && !isRtlChar) {
                                leftX = measurer.position(charIndex, false, false, true);
                                rightX = measurer.position(charIndex + 1, true, true, true);
                            } else if (isLtr && isRtlChar) {
                                rightX = measurer.position(charIndex, false, false, false);
                                leftX = measurer.position(charIndex + 1, true, true, false);
                            } else if (isRtlChar) {
                                rightX = measurer.position(charIndex, false, false, true);
                                leftX = measurer.position(charIndex + 1, true, true, true);
                            } else {
                                leftX = measurer.position(charIndex, false, false, false);
                                rightX = measurer.position(charIndex + 1, true, true, false);
                            }
                            positions[writeOffset] = leftX;
                            positions[writeOffset + 1] = lineTop;
                            positions[writeOffset + 2] = rightX;
                            positions[writeOffset + 3] = lineBottom;
                            writeOffset += 4;
                            charIndex++;
                        }
                        // The break happens after endLine is filled. The startLine <= endLine
                        // guard above keeps this loop from running past it.
                        if (startLine == endLine) break;
                        startLine++;
                    }
                }
                // This equals the requiredFloatCount checked above, so the shift covers exactly
                // the floats just written. For example, a cursor of 8 and 3 characters adjust
                // slots 8 through 19.
                int newEndPos = state.value + KeyUtils.lengthOf(fullRange) * 4;
                for (int i = state.value; i < newEndPos; i += 4) {
                    // Only the top and bottom values move, by the height of the paragraphs before
                    // this one. The x values are already correct within the line.
                    positions[i + 1] = positions[i + 1] + transform.value;
                    positions[i + 3] = positions[i + 3] + transform.value;
                }
                state.value = newEndPos;
                // The next paragraph's boxes then start below this one.
                transform.value += span.height;
                return unit;
            }
        }
    }

    /**
     * General constructor, in which the caller gives the kind directly.
     */
    public PayloadTaskLibrary(Object payload, Serializable extra, long timeUs, Object context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.timeUs = timeUs;
        this.context = context;
    }
}
