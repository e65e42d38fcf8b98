package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import com.jallator.app.VodPlayApp;

import kotlin.jvm.functions.Function0;

/**
 * Single callable that runs one of several unrelated computations, picked by kind; source must be
 * of the type the selected branch casts it to, or the cast throws ClassCastException. The library
 * cases (0 and 2 to 22) are in DispatchCallableLibrary, out of the build.
 */
public final class DispatchCallable implements Function0<Object> {
    public final int kind;
    public final Object source;

    public DispatchCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        try {
            // Any kind other than 1, 23, 24 and 25 falls through to the default branch, which
            // expects an AccountViewModel.
            switch (kind) {
                case 1:
                    // The shared client, as the call factory of the image loader's network fetcher;
                    // Coil wraps it in its own network client.
                    return ((DispatchCallable) source).invoke();
                case 23: {
                    VodPlayApp app = (VodPlayApp) source;
                    AppContainer container = app.container;
                    if (container != null) {
                        return container.httpClient;
                    }
                    throw new IllegalStateException("container");
                }
                case 24:
                    // The player's position, or null when nothing is loaded.
                    return ((PlayerController) source).position();
                case 25:
                    return SnapshotStateKt.mutableStateOf(((ViewModelHolder) source).state.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                default:
                    // The initial value of a composed view-model state: the catalogue shown, the
                    // closest of the view model's flows to the root UI state (loading or the
                    // loaded catalogue).
                    return SnapshotStateKt.mutableStateOf(((AccountViewModel) source).getCatalogContent().getValue(), SnapshotStateKt.structuralEqualityPolicy());
            }
        } catch (Throwable thrown) {
            // Checked exceptions from any branch pass through unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
