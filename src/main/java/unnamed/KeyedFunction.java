/*
 * Holds the key, flag and config that every invoke passes on; the constructor's last int is not
 * kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs CompositionLocalAccess.showStatusLabel with a fixed key, flag and source when invoked by the
 * composer (its restart block).
 */
public final class KeyedFunction implements Function2<Composer, Integer, Unit> {
    public final String key;
    public final boolean flag;
    public final Function0<Unit> config;

    public KeyedFunction(String key, boolean flag, Function0<Unit> config, int x) {
        this.key = key;
        this.flag = flag;
        this.config = config;
    }

    @Override
    public final Unit invoke(Composer p0, Integer p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The Integer argument only gets a null check through getClass. The changed flags passed
        // on are always updateChangedFlags(1), whatever the caller sent, and showStatusLabel
        // receives p0 cast to Composer.
        CompositionLocalAccess.showStatusLabel(this.key, this.flag, this.config, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
