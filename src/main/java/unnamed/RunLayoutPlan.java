/*
 * Holds glyph runs with their metrics and per-run counts. It caches the tallest run height plus
 * spacing at construction, and layoutRuns lays each run out at a running glyph offset.
 */
package unnamed;

import java.util.List;

public final class RunLayoutPlan {
    public final int glyphCount;
    public final GlyphRun[] runs;
    public final RunMetrics metrics;
    public final List offsets;
    public final int spacing;
    public final int maxRunHeight;
    public final int totalHeight;

    public RunLayoutPlan(int glyphCount, GlyphRun[] runs, RunMetrics metrics, List offsets, int spacing) {
        this.glyphCount = glyphCount;
        this.runs = runs;
        this.metrics = metrics;
        this.offsets = offsets;
        this.spacing = spacing;

        int max = 0;
        for (GlyphRun run : runs) {
            max = Math.max(max, run.height);
        }
        this.maxRunHeight = max;
        int total = this.maxRunHeight + this.spacing;
        // A negative sum is clamped to 0: maxRunHeight 10 with spacing -15 gives a totalHeight of
        // 0.
        this.totalHeight = total >= 0 ? total : 0;
    }

    /**
     * Each run starts at the sum of the counts of the runs before it and takes its advance from
     * metrics.advances at that offset; counts 3 and 2 give offsets 0 and 3. offsets needs an entry
     * for every run.
     */
    public final GlyphRun[] layoutRuns(int x, int y, int width) {
        GlyphRun[] result = this.runs;
        int offset = 0;
        int index = 0;
        for (GlyphRun run : result) {
            int count = (int) ((SpanEntry) this.offsets.get(index)).count;
            int advance = ((int[]) this.metrics.advances)[offset];
            run.layout(x, advance, y, width, this.glyphCount, offset);
            offset += count;
            index++;
        }
        return result;
    }
}
