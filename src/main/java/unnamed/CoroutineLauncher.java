/*
 * The player screen's composables and the browse grid's helpers: statusOverlay, trackList,
 * infoPanel, playerScreen, titleBar, nextUpCard, shortcutHints, seekBar, flowRow and lazyGrid, on
 * the real Compose API. The composable functions all follow one pattern. Each records which
 * arguments changed in dirty bit fields, then either emits layout nodes or skips, and finally
 * stores a restart block holding its arguments. playerScreen owns the remembered overlay mode and
 * interaction counter and passes them to the key, tap, banner, controls and panel handlers. The
 * library helpers that sat beside them are in CoroutineLauncherLibrary, out of the build.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static members, so every helper is called on the class itself and no instance state
 * exists.
 */
public abstract class CoroutineLauncher {
    /**
     * Passed as the arrangement of each inner hint row in shortcutHints.
     */
    public static final Arrangement.Horizontal threeInt = Arrangement.INSTANCE.getStart();

    /**
     * Used as the column arrangement of the ended-playback layout in statusOverlay.
     */
    public static final Arrangement.Vertical defaultHolder = Arrangement.INSTANCE.getTop();

    public static final Arrangement.Vertical twentyNineInt = Arrangement.INSTANCE.getTop();

    /**
     * Formats milliseconds as minutes and seconds, or as hours, minutes and seconds once the value
     * reaches an hour. Milliseconds are truncated to whole seconds and negative input counts as
     * zero. For 3725000 ms, 3725 s gives 1:02:05. For 65000 ms the text is 1:05, and for 605000 ms
     * it is 10:05, because the leading field is never padded.
     */
    public static final String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * Lays items out in wrapping rows by delegating to the real FlowRow with the given arrangements. The
     * item alignment defaults to centered vertically when the 8 bit of defaults is set.
     */
    public static final void flowRow(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical itemAlignment, int maxItemsInEachRow, int maxLines, Function3 content, Composer composer,
            int changed, int defaults) {
        composer.startRestartGroup(-1303174015);
        int dirty = changed | 6 | (composer.changed(horizontalArrangement) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 256 : 128;
        }
        int alignmentDefault = defaults & 8;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(itemAlignment) ? 2048 : 1024;
        }
        int dirtyAll = dirty | 0x36000;
        Modifier usedModifier;
        Alignment.Vertical usedAlignment;
        if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
            usedAlignment = alignmentDefault != 0 ? Alignment.Companion.getCenterVertically() : itemAlignment;
            Modifier base = Modifier.Companion;
            FlowLayoutKt.FlowRow(base, horizontalArrangement, verticalArrangement, usedAlignment, Integer.MAX_VALUE,
                    Integer.MAX_VALUE, content, composer, dirtyAll & 0x70 | 6 | dirtyAll & 0x380 | dirtyAll & 0x1c00, 0);
            maxItemsInEachRow = Integer.MAX_VALUE;
            maxLines = Integer.MAX_VALUE;
            usedModifier = base;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedAlignment = itemAlignment;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FlowRowRestart(usedModifier, horizontalArrangement, verticalArrangement, usedAlignment,
                    maxItemsInEachRow, maxLines, content, changed, defaults));
        }
    }

    /**
     * Sets up a lazy grid. It resolves defaults for fling, overscroll and scroll enabling and
     * passes everything to the real LazyVerticalGrid, which remembers the slot calculation for the
     * columns and horizontal arrangement.
     */
    public static final void lazyGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscroll, Function1 content, Composer composer, int changed) {
        composer.startRestartGroup(-2072102870);
        int dirty = changed | (composer.changed(columns) ? 4 : 2) | (composer.changed(state) ? 256 : 128)
                | (composer.changed(contentPadding) ? 2048 : 1024) | 0x6000 | (composer.changed(verticalArrangement) ? 131072 : 65536)
                | (composer.changed(horizontalArrangement) ? 1048576 : 524288) | 0x16400000;
        int dirtyExtra;
        if (composer.changedInstance(content)) {
            dirtyExtra = 4;
        } else {
            dirtyExtra = 2;
        }
        OverscrollEffect usedOverscroll;
        FlingBehavior usedFling;
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirtyExtra & 3) != 2, dirty & 1)) {
            composer.startDefaults();
            int dirtyDefaults;
            // When the caller marked the defaults as already applied and the composer still holds
            // them valid, the passed fling and overscroll are kept. Otherwise remembered defaults
            // replace them and userScrollEnabled is set to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & 0x8e3fffff;
                usedFling = flingBehavior;
                usedOverscroll = overscroll;
            } else {
                usedFling = ScrollableDefaults.INSTANCE.flingBehavior(composer, 6);
                usedOverscroll = OverscrollKt.rememberOverscrollEffect(composer, 0);
                dirtyDefaults = dirty & 0x8e3fffff;
                userScrollEnabled = true;
            }
            composer.endDefaults();
            // The slot cache, rebuilt only when columns or the horizontal arrangement change, is
            // the real grid's; the changed bits are left for it to work out.
            LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, false, verticalArrangement, horizontalArrangement,
                    usedFling, userScrollEnabled, usedOverscroll, content, composer, 0, 0, 0);
        } else {
            composer.skipToGroupEnd();
            usedFling = flingBehavior;
            usedOverscroll = overscroll;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GridRestart(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement,
                    usedFling, userScrollEnabled, usedOverscroll, content, changed));
        }
    }
}
