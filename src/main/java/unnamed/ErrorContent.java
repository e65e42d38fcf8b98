package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The nav host's content for the route's section (AppBarContent shows it under the section's name
 * when no playlist content or error is shown): the settings tabs, AppUtils.Tabs, on the view
 * model's state. A tab sets the route's section; the sections' choices go to the view model:
 * the language, the player engine, scale and buffer, the playlists and the PIN through the two
 * SectionStateHolders, which AppBarContent remembers outside the host's per-section state: the
 * licences' add buttons ask the playlists section's own holder for a new playlist and show it.
 */
public final class ErrorContent implements Function2<Composer, Integer, Unit> {
    public final AccountViewModel viewModel;
    public final AppRoute route;
    public final SectionStateHolder parentalState;
    public final SectionStateHolder playlistsState;

    public ErrorContent(final AccountViewModel viewModel, final AppRoute route, final SectionStateHolder parentalState, final SectionStateHolder playlistsState) {
        this.viewModel = viewModel;
        this.route = route;
        this.parentalState = parentalState;
        this.playlistsState = playlistsState;
    }

    @Override
    public final Unit invoke(final Composer composer, final Integer changed) {
        // The body skips when nothing changed and skipping is allowed; the else branch must then
        // call skipToGroupEnd to keep the slot table aligned.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        final AccountViewModel vm = this.viewModel;
        final AppRoute route = this.route;
        final SeriesSpec state = readState(vm, composer);
        Function1<SettingsSection, Unit> onTabSelected = section -> {
            route.setSection(section);
            return Unit.INSTANCE;
        };
        Function1<AppLanguage, Unit> onLanguageSelected = language -> {
            vm.setLanguage(language);
            return Unit.INSTANCE;
        };
        // DispatchLambda cases 16 and 17 store the scale and the buffer size.
        final DispatchLambda setScaleMode = new DispatchLambda(1, vm, AccountViewModel.class, "setScaleMode", "setScaleMode(Lunnamed/VideoScaleMode;)V", 0, 16);
        final DispatchLambda setBufferSize = new DispatchLambda(1, vm, AccountViewModel.class, "setBufferSize", "setBufferSize(Lunnamed/ContentRef;)V", 0, 17);
        Function1<Object, Unit> onPlayerSettingsChanged = choice -> {
            if (choice instanceof PlayerEngine) {
                vm.setPlayerEngine((PlayerEngine) choice);
            } else if (choice instanceof VideoScaleMode) {
                setScaleMode.invoke(choice);
            } else if (choice instanceof ContentRef) {
                setBufferSize.invoke(choice);
            }
            return Unit.INSTANCE;
        };
        Function1<Object, Unit> onImportPlaylists = kind -> {
            if (kind instanceof SectionStateHolder.PlaylistKind) {
                playlistsState.addPlaylist((SectionStateHolder.PlaylistKind) kind);
                route.setSection(SettingsSection.PLAYLISTS);
            }
            return Unit.INSTANCE;
        };
        // Tabs' section switch reads no favourite, parental-change or feedback callback; these
        // do nothing.
        Function0<Unit> onFavoriteClick = () -> Unit.INSTANCE;
        Function1<Object, Unit> unused = value -> Unit.INSTANCE;
        AppUtils.Tabs(state, route.getSection(), onTabSelected, onFavoriteClick, parentalState, playlistsState,
                onLanguageSelected, onPlayerSettingsChanged, unused, unused, onImportPlaylists, composer, 0);
        return Unit.INSTANCE;
    }

    /** The settings state from the view model's flows, collected so that a change recomposes. */
    private static SeriesSpec readState(AccountViewModel vm, Composer composer) {
        DeviceInfo device = (DeviceInfo) SnapshotStateKt.collectAsState(vm.getDeviceInfo(), null, composer, 0, 1).getValue();
        SessionInfo session = (SessionInfo) SnapshotStateKt.collectAsState(vm.session.info, null, composer, 0, 1).getValue();
        PlaylistAccount selected = (PlaylistAccount) SnapshotStateKt.collectAsState(vm.getSelectedProfile(), null, composer, 0, 1).getValue();
        AppLanguage language = (AppLanguage) SnapshotStateKt.collectAsState(vm.getLanguage(), null, composer, 0, 1).getValue();
        List<PlaylistAccount> playlists = (List<PlaylistAccount>) SnapshotStateKt.collectAsState(vm.getProfiles(), null, composer, 0, 1).getValue();
        boolean hasPin = (Boolean) SnapshotStateKt.collectAsState(vm.getHasPin(), null, composer, 0, 1).getValue();
        FormatResolver catalog = (FormatResolver) SnapshotStateKt.collectAsState(vm.getCatalogContent(), null, composer, 0, 1).getValue();
        PlayerEngine engine = (PlayerEngine) SnapshotStateKt.collectAsState(vm.getPlayerEngine(), null, composer, 0, 1).getValue();
        VideoScaleMode scale = (VideoScaleMode) SnapshotStateKt.collectAsState(vm.getScaleMode(), null, composer, 0, 1).getValue();
        ContentRef buffer = (ContentRef) SnapshotStateKt.collectAsState(vm.getBufferSize(), null, composer, 0, 1).getValue();
        LockPolicy locks = (LockPolicy) SnapshotStateKt.collectAsState(vm.getLockPolicy(), null, composer, 0, 1).getValue();
        long now = System.currentTimeMillis();
        Map<ContentType, List<Object>> groups = catalog != null
                ? (Map<ContentType, List<Object>>) (Map) catalog.categories
                : Collections.<ContentType, List<Object>>emptyMap();
        return new SeriesSpec(device, session, session != null ? session.mode : null, selected,
                AccountStatus.of(selected != null ? selected.info : null, now), language, playlists, hasPin, groups,
                (Set<String>) locks.locks.lockedGroups, engine,
                scale, buffer, now);
    }

    /** A SectionStateHolder over [vm], remembered per view model. */
    static SectionStateHolder rememberHolder(AccountViewModel vm, Composer composer) {
        boolean changed = composer.changedInstance(vm);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new SectionStateHolder(vm);
            composer.updateRememberedValue(cached);
        }
        return (SectionStateHolder) cached;
    }
}
