package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback of the app shell on its view model and route, picked by kind. Kind 0 is the one
 * AppBarContent gives the playlist's browse content (SyncEffects.playlistContent, the header's back
 * button): it opens the settings over the catalogue at the route's playlists section, where
 * choosing a playlist shows its content again.
 */
public final class ModifierRouteCallback implements Function0<Unit> {
    public final AccountViewModel viewModel;
    public final AppRoute route;
    public final int kind;

    public ModifierRouteCallback(AccountViewModel viewModel, AppRoute route, int kind) {
        this.viewModel = viewModel;
        this.route = route;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.route.setSection(SettingsSection.PLAYLISTS);
                this.viewModel.settingsOpen.setValue(true);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
