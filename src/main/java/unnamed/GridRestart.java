/*
 * Holds every argument of one CoroutineLauncher.lazyGrid call so that Compose can run that call
 * again when its scope is invalidated. The runtime calls invoke with the current Composer, and
 * each stored value is passed back as captured. Only the changed flags are adjusted.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The restart block of CoroutineLauncher.lazyGrid: calls it again with the arguments it was given.
 */
public final class GridRestart implements Function2<Composer, Integer, Unit> {
    private final GridCells columns;
    private final Modifier modifier;
    private final LazyGridState state;
    private final PaddingValues contentPadding;
    private final Arrangement.Vertical verticalArrangement;
    private final Arrangement.Horizontal horizontalArrangement;
    private final FlingBehavior flingBehavior;
    private final boolean userScrollEnabled;
    private final OverscrollEffect overscroll;
    private final Function1 content;
    /**
     * The change flags of the first call, kept as received. They are rewritten in invoke before
     * each reuse.
     */
    private final int changed;

    public GridRestart(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscroll, Function1 content, int changed) {
        this.columns = columns;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscroll = overscroll;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The Integer argument is never read. Only the Composer given here is used, so the call runs
     * again in the current composition.
     */
    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 1 and passing the flags through updateChangedFlags gives the call fresh
        // flags in place of the ones from the first call.
        CoroutineLauncher.lazyGrid(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior,
                userScrollEnabled, overscroll, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
