package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A callback bound to its argument: running it hands the argument to the callback (kind 3: a
 * continue-watching card's click with its entry).
 */
public final class BoundLambda implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final Object argument;

    public BoundLambda(int kind, Function1 callback, Object argument) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public Unit invoke() {
        callback.invoke(argument);
        return Unit.INSTANCE;
    }
}
