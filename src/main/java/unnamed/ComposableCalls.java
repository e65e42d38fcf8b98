package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Runs a composable lambda that takes arguments with the composer. Kotlin's cast to a function
 * type checks the first arity a ComposableLambda implements (2), so the player's content classes
 * call their bodies through Java's cast.
 */
public final class ComposableCalls {
    private ComposableCalls() {
    }

    @SuppressWarnings("unchecked")
    public static void invoke(Object body, Object argument, Composer composer, int changed) {
        ((Function3<Object, Composer, Integer, Object>) body).invoke(argument, composer, changed);
    }

    /** The same for a composable lambda of two arguments. */
    @SuppressWarnings("unchecked")
    public static void invoke4(Object body, Object first, Object second, Composer composer, int changed) {
        ((Function4<Object, Object, Composer, Integer, Object>) body).invoke(first, second, composer, changed);
    }
}
