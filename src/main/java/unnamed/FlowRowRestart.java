/*
 * Holds the arguments of one CoroutineLauncher.flowRow call so that call can be run again, as its
 * restart block, with exactly the same inputs. Each field is set once in the constructor and never
 * changed, so every rerun sees the same modifier, arrangements, alignment, limits and content;
 * only the Composer handed to invoke differs.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The restart block of CoroutineLauncher.flowRow: calls it again with the arguments it was given.
 */
public final class FlowRowRestart implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final Arrangement.Horizontal horizontalArrangement;
    private final Arrangement.Vertical verticalArrangement;
    private final Alignment.Vertical itemAlignment;
    private final int maxItemsInEachRow;
    private final int maxLines;
    private final Function3 content;
    /**
     * The first call's changed bitmask and defaults mask; defaults goes back untouched, so
     * parameters that took their default values are defaulted again.
     */
    private final int changed;
    private final int defaults;

    public FlowRowRestart(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical itemAlignment, int maxItemsInEachRow, int maxLines, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.itemAlignment = itemAlignment;
        this.maxItemsInEachRow = maxItemsInEachRow;
        this.maxLines = maxLines;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The Integer argument is ignored; changed gets its lowest bit set, which ErrorContent's
        // invoke shows feeding shouldExecute, and then passes through updateChangedFlags.
        CoroutineLauncher.flowRow(modifier, horizontalArrangement, verticalArrangement, itemAlignment, maxItemsInEachRow, maxLines,
                content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
