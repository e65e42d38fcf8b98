package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The restart block of the browse grid's card (CatalogCard.render). Both opcodes render the same
 * call; the n constructor argument is ignored.
 */
public final class ContentRenderer implements Function2<Composer, Integer, Unit> {
    public final int opcode;
    public final AccountViewModel node;
    public final Dimens layoutInfo;
    public final StreamItem modifier;
    public final Function0<Unit> density;

    public ContentRenderer(final AccountViewModel node, final Dimens layoutInfo, final StreamItem modifier, final Function0<Unit> density, final int n, final int opcode) {
        this.opcode = opcode;
        this.node = node;
        this.layoutInfo = layoutInfo;
        this.modifier = modifier;
        this.density = density;
    }

    @Override
    public final Unit invoke(final Composer o, final Integer o2) {
        switch (this.opcode) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // The int argument is unboxed but unused; the flags passed are always updateChangedFlags(3129).
                CatalogCard.render(this.node, this.layoutInfo, this.modifier, this.density, composer, RecomposeScopeImplKt.updateChangedFlags(3129));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                CatalogCard.render(this.node, this.layoutInfo, this.modifier, this.density, composer, RecomposeScopeImplKt.updateChangedFlags(3129));
                return Unit.INSTANCE;
            }
        }
    }
}
