/*
 * Draws one browse-grid card as a restartable composable: it reads the favourite ids and watch
 * progress from the view model's state flows, works out whether this item is a favourite and how
 * much of it was watched, and hands both to the card face inside an animated panel. A remembered
 * closure handles the long click, and the end of the group registers a ContentRenderer, so Compose
 * can run render again with the same arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * A card of the browse grid (ContentRenderer restarts it): the item's poster with its tags, title
 * and watch progress on a focusable panel that grows while focused. A click runs onClick; a long
 * click adds the item to the playlist's favourites or removes it.
 */
public final class CatalogCard {
    private CatalogCard() {
    }

    public static void render(final AccountViewModel viewModel, final Dimens layout, final StreamItem item, final Function0<Unit> onClick,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(-1147563112);
        // Each parameter takes two bits, the higher one (4, 32, 256, 2048) when it changed and the
        // lower one (2, 16, 128, 1024) when it did not.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(layout) ? 32 : 16)
                | (composer.changed(item) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // 0x493 is 1171, which is bit 1 plus the four lower bits, so the body is skipped only when
        // all four parameters report unchanged (1170) and bit 1 is clear.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Set<?> favourites = (Set<?>) SnapshotStateKt.collectAsState(viewModel.getFavoriteIds(), null, composer, 0, 1).getValue();
            Map<?, ?> progress = (Map<?, ?>) SnapshotStateKt.collectAsState(viewModel.getProgress(), null, composer, 0, 1).getValue();
            final boolean favourite = favourites.contains(PlaylistUtils.cacheKey(item));
            PlaybackRequest entry = (PlaybackRequest) progress.get(PlaybackRequest.keyOf(item));
            // An item with no progress entry, or one that cannot be resumed, shows as unwatched
            // (0).
            final float watched = entry != null && entry.isResumable() ? entry.progress() : 0.0F;
            // The toggle is rebuilt whenever the view model or the item changes, so a long click
            // never toggles a previous item.
            boolean changedInputs = composer.changedInstance(viewModel) | composer.changed(item);
            Object toggle = composer.rememberedValue();
            if (changedInputs || toggle == Composer.Companion.getEmpty()) {
                toggle = (Function0<Unit>) () -> {
                    viewModel.toggleFavorite(item);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(toggle);
            }
            // Channels are 16:9 logos, movies and series 2:3 posters.
            Modifier shaped = AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), item.isLive() ? 1.7777778F : 0.6666667F, false);
            Function4<BoxScope, Boolean, Composer, Integer, Unit> face = (box, focused, c, faceChanged) -> {
                SyncEffects.catalogCardFace(box, item, favourite, watched, c, 0);
                return Unit.INSTANCE;
            };
            // Defaults 1760 leave the focused colour, border, border width, focusability and
            // interaction source to the panel.
            MediaCardComposables.renderAnimatedPanel(onClick, shaped, (Function0<Unit>) toggle, Shapes.rounded(layout.cornerRadius), ColorPalette.SurfaceVariant, 0L,
                    null, 0.0F, 1.06F, false, null, ComposableLambdaKt.rememberComposableLambda(-2043311527, true, face, composer, 54), composer, 0, 1760);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The original changed is passed rather than dirty, so the restarted call works out
            // its own change bits.
            scope.updateScope(new ContentRenderer(viewModel, layout, item, onClick, changed, 0));
        }
    }
}
