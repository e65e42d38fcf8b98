/*
 * Stores a RefreshViewModel, seven by0 values and a force flag. On each call of i it forwards them
 * all, with the call's kz0 argument and np1.B(1), to SyncKt.RefreshScreen.
 */
package unnamed;

public final class RefreshInvoker implements ry0 {
    public final RefreshViewModel repo;
    public final by0 loadProviders;
    public final by0 loadMovies;
    public final by0 loadSeries;
    public final by0 loadEpg;
    public final by0 loadAdultSeries;
    public final by0 loadCatalogue;
    public final by0 loadSettings;
    public final boolean force;

    public RefreshInvoker(RefreshViewModel repo, by0 loadProviders, by0 loadMovies, by0 loadSeries,
                        by0 loadEpg, by0 loadAdultSeries, by0 loadCatalogue,
                        by0 loadSettings, boolean force, int i) {
        this.repo = repo;
        this.loadProviders = loadProviders;
        this.loadMovies = loadMovies;
        this.loadSeries = loadSeries;
        this.loadEpg = loadEpg;
        this.loadAdultSeries = loadAdultSeries;
        this.loadCatalogue = loadCatalogue;
        this.loadSettings = loadSettings;
        this.force = force;
    }

    @Override
    public final Object i(Object tracker, Object index) {
        kz0 receiver = (kz0) tracker;
        ((Integer) index).getClass();

        int changed = np1.B(1);
        SyncKt.RefreshScreen(repo, loadProviders, loadMovies, loadSeries, loadEpg, loadAdultSeries, loadCatalogue, loadSettings, force, receiver, changed);

        return qj3.a;
    }
}
