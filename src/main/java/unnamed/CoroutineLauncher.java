/*
 * The player screen's composables and the browse grid's helpers: statusOverlay, trackList,
 * infoPanel, playerScreen, titleBar, nextUpCard, shortcutHints, seekBar, flowRow and lazyGrid, on
 * the real Compose API. The composable functions all follow one pattern. Each records which
 * arguments changed in dirty bit fields, then either emits layout nodes or skips, and finally
 * stores a restart block holding its arguments. playerScreen owns the remembered overlay mode and
 * interaction counter and passes them to the key, tap, banner, controls and panel handlers. The
 * library helpers that sat beside them are in CoroutineLauncherLibrary, out of the build.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static members, so every helper is called on the class itself and no instance state
 * exists.
 */
public abstract class CoroutineLauncher {
    /**
     * Passed as the arrangement of each inner hint row in shortcutHints.
     */
    public static final Arrangement.Horizontal threeInt = Arrangement.INSTANCE.getStart();

    /**
     * Used as the column arrangement of the ended-playback layout in statusOverlay.
     */
    public static final Arrangement.Vertical defaultHolder = Arrangement.INSTANCE.getTop();

    public static final Arrangement.Vertical twentyNineInt = Arrangement.INSTANCE.getTop();

    /**
     * Formats milliseconds as minutes and seconds, or as hours, minutes and seconds once the value
     * reaches an hour. Milliseconds are truncated to whole seconds and negative input counts as
     * zero. For 3725000 ms, 3725 s gives 1:02:05. For 65000 ms the text is 1:05, and for 605000 ms
     * it is 10:05, because the leading field is never padded.
     */
    public static final String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * Lays items out in wrapping rows by delegating to the real FlowRow with the given arrangements. The
     * item alignment defaults to centered vertically when the 8 bit of defaults is set.
     */
    public static final void flowRow(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical itemAlignment, int maxItemsInEachRow, int maxLines, Function3 content, Composer composer,
            int changed, int defaults) {
        composer.startRestartGroup(-1303174015);
        int dirty = changed | 6 | (composer.changed(horizontalArrangement) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 256 : 128;
        }
        int alignmentDefault = defaults & 8;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(itemAlignment) ? 2048 : 1024;
        }
        int dirtyAll = dirty | 0x36000;
        Modifier usedModifier;
        Alignment.Vertical usedAlignment;
        if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
            usedAlignment = alignmentDefault != 0 ? Alignment.Companion.getCenterVertically() : itemAlignment;
            Modifier base = Modifier.Companion;
            FlowLayoutKt.FlowRow(base, horizontalArrangement, verticalArrangement, usedAlignment, Integer.MAX_VALUE,
                    Integer.MAX_VALUE, content, composer, dirtyAll & 0x70 | 6 | dirtyAll & 0x380 | dirtyAll & 0x1c00, 0);
            maxItemsInEachRow = Integer.MAX_VALUE;
            maxLines = Integer.MAX_VALUE;
            usedModifier = base;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedAlignment = itemAlignment;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FlowRowRestart(usedModifier, horizontalArrangement, verticalArrangement, usedAlignment,
                    maxItemsInEachRow, maxLines, content, changed, defaults));
        }
    }

    /**
     * Sets up a lazy grid. It resolves defaults for fling, overscroll and scroll enabling and
     * passes everything to the real LazyVerticalGrid, which remembers the slot calculation for the
     * columns and horizontal arrangement.
     */
    public static final void lazyGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscroll, Function1 content, Composer composer, int changed) {
        composer.startRestartGroup(-2072102870);
        int dirty = changed | (composer.changed(columns) ? 4 : 2) | (composer.changed(state) ? 256 : 128)
                | (composer.changed(contentPadding) ? 2048 : 1024) | 0x6000 | (composer.changed(verticalArrangement) ? 131072 : 65536)
                | (composer.changed(horizontalArrangement) ? 1048576 : 524288) | 0x16400000;
        int dirtyExtra;
        if (composer.changedInstance(content)) {
            dirtyExtra = 4;
        } else {
            dirtyExtra = 2;
        }
        OverscrollEffect usedOverscroll;
        FlingBehavior usedFling;
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirtyExtra & 3) != 2, dirty & 1)) {
            composer.startDefaults();
            int dirtyDefaults;
            // When the caller marked the defaults as already applied and the composer still holds
            // them valid, the passed fling and overscroll are kept. Otherwise remembered defaults
            // replace them and userScrollEnabled is set to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & 0x8e3fffff;
                usedFling = flingBehavior;
                usedOverscroll = overscroll;
            } else {
                usedFling = ScrollableDefaults.INSTANCE.flingBehavior(composer, 6);
                usedOverscroll = OverscrollKt.rememberOverscrollEffect(composer, 0);
                dirtyDefaults = dirty & 0x8e3fffff;
                userScrollEnabled = true;
            }
            composer.endDefaults();
            // The slot cache, rebuilt only when columns or the horizontal arrangement change, is
            // the real grid's; the changed bits are left for it to work out.
            LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, false, verticalArrangement, horizontalArrangement,
                    usedFling, userScrollEnabled, usedOverscroll, content, composer, 0, 0, 0);
        } else {
            composer.skipToGroupEnd();
            usedFling = flingBehavior;
            usedOverscroll = overscroll;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GridRestart(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement,
                    usedFling, userScrollEnabled, usedOverscroll, content, changed));
        }
    }

    /**
     * Draws the central status element of the player. While loading it shows a ring with an icon,
     * and on error a card with messages and buttons. When playback has ended and no next item
     * follows, it shows an ended label with a back button; any other status goes to the shared
     * fallback. Each branch opens its own replace group with a fixed key, so a status change
     * replaces the subtree instead of reusing the nodes of another branch.
     */
    public static final void statusOverlay(PlaybackStatus status, boolean showOpenExternally, ErrorInfo error,
            boolean isExoPlayer, Function0 onRetry, Function0 onSwitchPlayer, Function0 onReload, Function0 onOpenExternally,
            Function0 onBack, Modifier modifier, boolean hasNextItem, Composer composer, int changed) {
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        composer.startRestartGroup(1525234805);
        int dirty;
        // Each argument owns a small bit field in dirty. When the caller's bits for a field are
        // zero, the composer is asked and 4 means changed while 2 means unchanged; bits the caller
        // already supplied are kept. For status, the 8 bit of changed selects changedInstance over
        // changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(status) : composer.changedInstance(status)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(showOpenExternally) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(error) : composer.changedInstance(error)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(isExoPlayer) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onSwitchPlayer) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onReload) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onOpenExternally) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 67108864 : 33554432;
        }
        // modifier's field is the last that fits into one int, so hasNextItem gets its own word,
        // dirtyExtra.
        int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composer.changed(modifier) ? 536870912 : 268435456) : dirty;
        int dirtyExtra = composer.changed(hasNextItem) ? 4 : 2;
        // The body runs when the low bit of dirtyAll is set, when the masked fields differ from
        // 306783378 (the value they give when every field reads unchanged), or when hasNextItem
        // changed. Otherwise the whole group is skipped and the previous output is kept.
        if (composer.shouldExecute((dirtyAll & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2, dirtyAll & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            boolean loading = Intrinsics.areEqual(status, LoadingState.INSTANCE);
            Modifier base = Modifier.Companion;
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (loading) {
                composer.startReplaceGroup(1166815052);
                float scaledSize = dimensions.controlHeight * 2.2F;
                Float scaled = Float.valueOf(scaledSize);
                Float minimum = Float.valueOf(72.0F);
                // The ring is iconLarge times 2.2, but never less than 72. With iconLarge 40 it is
                // 88; with 30 it would be 66 and is raised to 72.
                Modifier sized = SizeModifiers.size(modifier, (scaled.compareTo(minimum) < 0 ? minimum : scaled).floatValue());
                Shape circle = RoundedCornerShapeKt.getCircleShape();
                Modifier clipped = ClipKt.clip(sized, circle);
                Modifier withBackground = BackgroundModifiers.background(ColorPalette.Scrim, clipped);
                long tint = ColorPalette.TextPrimary;
                Modifier bordered = BackgroundModifiers.border(withBackground, 2.0F, tint, circle);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, bordered);
                // startReusableNode opens a layout node that is created while the composer is
                // inserting and reused otherwise. The four setters then update its measure policy,
                // locals, key hash and modifier, and end(true) must close it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
                NodeUpdater.set(setModifier, composer, materialized);
                BoxGraphics.drawIcon((ImageVector) PlayerIcons.loadingIcon.getValue(), strings.loadingDescription(),
                        SizeModifiers.size(base, dimensions.controlHeight), tint, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (status instanceof ErrorState) {
                composer.startReplaceGroup(1812063337);
                // The focus handle is remembered across recompositions and given to the card's
                // primary button. The focus task is rebuilt only when dimensions change, but
                // because status is the effect key, it is relaunched on every status change.
                Object rememberedFocus = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                FocusRequester focus = (FocusRequester) (rememberedFocus == empty ? FocusRequesters.remember(composer) : rememberedFocus);
                boolean dimensionsChanged = composer.changed(dimensions);
                Object focusTask = composer.rememberedValue();
                if (dimensionsChanged || focusTask == empty) {
                    focusTask = new RequestFocusEffect(dimensions, focus, null, 1);
                    composer.updateRememberedValue(focusTask);
                }
                EffectsKt.LaunchedEffect(status, (Function2) focusTask, composer, 0);
                PlaybackErrorDetail detail;
                // Only a PlaybackErrorDetail changes the layout. It selects the error border and
                // tint, a retryable or fatal message, and a single reload button. Any other error
                // value gets the generic title, the code and message text, and the retry row.
                if (error instanceof PlaybackErrorDetail) {
                    detail = (PlaybackErrorDetail) error;
                } else {
                    detail = null;
                }
                Modifier limited = SizeModifiers.widthIn(modifier, Float.NaN, 520.0F);
                float corner = dimensions.cornerRadius;
                float spacing = dimensions.smallSpacing;
                Modifier clipped = ClipKt.clip(limited, Shapes.rounded(corner));
                Modifier padded = Paddings.all(BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Surface, clipped), 1.0F,
                        detail != null ? ColorPalette.Error : ColorPalette.Outline, Shapes.rounded(dimensions.cornerRadius)),
                        dimensions.paddingHorizontal * 1.2F);
                float gap = spacing + 4.0F;
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(SpacedArrangement.spacedBy(gap), centerHorizontally, composer, 48);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
                NodeUpdater.set(setModifier, composer, materialized);
                ImageVector errorIcon = (ImageVector) PlayerIcons.errorIcon.getValue();
                long tint = detail != null ? ColorPalette.Error : ColorPalette.TextPrimary;
                BoxGraphics.drawIcon(errorIcon, null, SizeModifiers.size(base, dimensions.iconSize * 1.8F), tint, composer, 48);
                if (detail != null) {
                    composer.startReplaceGroup(549739962);
                    String message = detail.isRetryable ? strings.retryableErrorMessage() : strings.fatalErrorMessage();
                    TextStyle titleStyle = typography.title;
                    TextComposables.text(message, null, ColorPalette.ErrorLight, 0L, 0L, 3, 0L, 0, true, 0, 0,
                            titleStyle, composer, 0, 0);
                    // Shifting dirtyAll right by 15 moves onReload's field into the slot
                    // actionButton reads for its second argument, which here is onReload.
                    MediaCardComposables.renderSectionSheet(strings.reloadLabel(), onReload, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 15 & 0x70 | 0xc30000, 340);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(550336464);
                    String title = strings.errorTitle();
                    TextStyle titleStyle = typography.title;
                    TextComposables.text(title, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, titleStyle,
                            composer, 0, 0);
                    ErrorState errorStatus = (ErrorState) status;
                    String details = strings.errorDetails(errorStatus.httpCode, errorStatus.kind);
                    TextStyle bodyStyle = typography.body;
                    TextComposables.text(details, null, ColorPalette.TextSecondary, 0L, 0L, 3, 0L, 0, true, 0, 0,
                            bodyStyle, composer, 0, 0);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(SpacedArrangement.spacedBy(gap), Alignment.Companion.getCenterVertically(), composer, 0);
                    int rowHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocalMap, composer, rowLocals);
                    NodeUpdater.set(setCompositeKeyHash, composer, rowHashCode);
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    MediaCardComposables.renderSectionSheet(strings.retryLabel(), onRetry, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 9 & 0x70 | 0xc30000, 340);
                    // The switch-player button appears only when isExoPlayer is set. The two
                    // branches open replace groups with different keys, so the composer can tell
                    // which branch ran.
                    if (isExoPlayer) {
                        composer.startReplaceGroup(1291761337);
                        MediaCardComposables.renderSectionSheet(strings.switchPlayerLabel(), onSwitchPlayer, null, PlayerIcons.forwardIcon(), null,
                                false, false, null, false, composer, dirtyAll >> 12 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1389960172);
                    }
                    composer.endReplaceGroup();
                    if (showOpenExternally) {
                        composer.startReplaceGroup(1291764719);
                        String openLabel = strings.openExternallyLabel();
                        // On compact dimensions, when the switch button is also shown, this button
                        // is given a null label instead of openLabel.
                        MediaCardComposables.renderSectionSheet(dimensions.isCompact() && isExoPlayer ? "" : openLabel, onOpenExternally, null,
                                (ImageVector) PlayerIcons.externalIcon.getValue(), null, false, false, null, false, composer,
                                dirtyAll >> 18 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1390116908);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(status, EndedState.INSTANCE)) {
                composer.startReplaceGroup(1166910185);
                // When a next item exists nothing is drawn here. playerScreen shows nextUpCard
                // under the same condition, so the label and the card never appear together.
                if (!hasNextItem) {
                    composer.startReplaceGroup(1166910619);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(CoroutineLauncher.defaultHolder, centerHorizontally, composer, 48);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocalMap, composer, locals);
                    NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
                    NodeUpdater.set(setModifier, composer, materialized);
                    String endedLabel = strings.playbackEndedLabel();
                    TextStyle titleStyle = typography.title;
                    TextComposables.text(endedLabel, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, titleStyle,
                            composer, 0, 0);
                    SpacerKt.Spacer(SizeModifiers.height(base, dimensions.paddingHorizontal), composer, 0);
                    String backLabel = strings.backLabel();
                    MediaCardComposables.renderSectionSheet(backLabel, onBack, null, PlayerIcons.backIcon(), null, false, false, null, false, composer,
                            dirtyAll >> 21 & 0x70, 500);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1814773357);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                // Any other status is drawn by SharedFunctions.fallbackStatus, which receives the
                // bits for status and modifier moved into its first and second slots.
                composer.startReplaceGroup(1166920314);
                SharedFunctions.fallbackStatus(status, modifier, false, null, composer, dirtyAll & 0xe | dirtyAll >> 24 & 0x70, 12);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // The restart block stores every argument along with the original changed value, so a
        // later recomposition can call statusOverlay again without its parent.
        if (scope != null) {
            scope.updateScope(new StatusOverlayRestart(status, showOpenExternally, error, isExoPlayer, onRetry, onSwitchPlayer,
                    onReload, onOpenExternally, onBack, modifier, hasNextItem, changed));
        }
    }

    /**
     * Draws the track list inside a box that exposes its constraints. It finds the current item's
     * position by id and starts the list two rows before that item. It then hands the state,
     * callbacks, list state, focus and both index values to TrackListContent.
     */
    public static final void trackList(PlayerUiState state, long positionMs, Function1 onSelectItem, Function2 onTrackAction,
            Composer composer, int changed) {
        composer.startRestartGroup(798515722);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(positionMs) ? 32 : 16)
                | (composer.changedInstance(onSelectItem) ? 256 : 128) | (composer.changedInstance(onTrackAction) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            List items = state.items;
            Object selectedOption = state.selectedOption;
            MediaItemInfo current = state.currentItem;
            int currentIndex;
            // After this labeled block, currentIndex holds the position of the first item whose id
            // equals the current item's id. It is -1 when there is no current item or no item
            // matches.
            search: {
                if (current != null) {
                    currentIndex = 0;
                    for (MediaItemInfo item : (List<MediaItemInfo>) items) {
                        if (item.id == current.id) {
                            break search;
                        }
                        currentIndex++;
                    }
                }
                currentIndex = -1;
            }
            int clampedIndex;
            // The clamped index, never below 0, drives scrolling, while the raw currentIndex,
            // which may be -1, still reaches the content. For a current item at index 1,
            // firstVisible is -1 and is raised to 0.
            if (currentIndex < 0) {
                clampedIndex = 0;
            } else {
                clampedIndex = currentIndex;
            }
            int firstVisible = clampedIndex - 2;
            LazyListState listState = LazyListStateKt.rememberLazyListState(firstVisible < 0 ? 0 : firstVisible, 0, composer, 0, 2);
            Object rememberedFocus = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            FocusRequester focus = (FocusRequester) (rememberedFocus == empty ? FocusRequesters.remember(composer) : rememberedFocus);
            // Finds the first option whose key equals selectedOption. selectedEntry is null when
            // nothing matches or the options list is empty.
            Iterator iterator = state.options.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!((OptionEntry) match).key.equals(selectedOption));
            OptionEntry selectedEntry = (OptionEntry) match;
            Integer itemCount = items.size();
            // The scroll task is rebuilt when the list state, the target index or the dimensions
            // change. Because selectedOption and the item count are the effect keys, it is
            // relaunched whenever either of them changes.
            boolean invalid = composer.changed(listState) | composer.changed(clampedIndex) | composer.changed(dimensions);
            Object scrollTask = composer.rememberedValue();
            LazyListState listStateRef;
            int targetIndex;
            if (!invalid && scrollTask != empty) {
                listStateRef = listState;
                targetIndex = clampedIndex;
            } else {
                ScrollToItemTask task = new ScrollToItemTask(listStateRef = listState, targetIndex = clampedIndex, dimensions, focus, null);
                composer.updateRememberedValue(task);
                scrollTask = task;
            }
            EffectsKt.LaunchedEffect(selectedOption, itemCount, (Function2) scrollTask, composer, 0);
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-2049338912, true,
                    new TrackListContent(dimensions, current, state, onSelectItem, selectedEntry, strings, items, typography,
                            listStateRef, currentIndex, positionMs, targetIndex, onTrackAction, focus), composer, 54),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TrackListRestart(state, positionMs, onSelectItem, onTrackAction, changed));
        }
    }

    /**
     * Draws the info panel for the current item inside a box that exposes its constraints. A
     * preview frame is looked up only when showPreview is set and the state has a preview source.
     * The loading flag, the frame and all callbacks are passed to InfoPanelContent.
     */
    public static final void infoPanel(PlayerUiState state, boolean showPreview, long positionMs, PlaybackPosition progress,
            FocusRequester focus, Function0 onPlayPause, Function1 onSeek, Function0 onPrevious, Function1 onSeekPreview, Function1 onCommand,
            Function0 onShowPanel, Function1 onSelectOption, Composer composer, int changed) {
        composer.startRestartGroup(141583218);
        int dirtyState = changed | (composer.changed(state) ? 4 : 2);
        int dirty = dirtyState | (composer.changed(showPreview) ? 32 : 16) | (composer.changed(positionMs) ? 256 : 128)
                | (composer.changed(progress) ? 2048 : 1024) | (composer.changedInstance(onSeek) ? 1048576 : 524288)
                | (composer.changedInstance(onPrevious) ? 8388608 : 4194304)
                | (composer.changedInstance(onSeekPreview) ? 67108864 : 33554432)
                | (composer.changedInstance(onCommand) ? 536870912 : 268435456);
        int dirtyExtra = (composer.changedInstance(onShowPanel) ? 4 : 2) | (composer.changedInstance(onSelectOption) ? 32 : 16);
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x13) != 18, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            MediaItemInfo current = state.currentItem;
            // With no current item the function registers its restart block, tagged 0, and returns
            // before drawing anything. The normal path at the end uses tag 1.
            if (current == null) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                            onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 0));
                    return;
                }
                return;
            }
            PreviewFrame frame = null;
            if (showPreview) {
                PreviewSource previews = state.previewSource;
                if (previews != null) {
                    frame = previews.frameAt(current, positionMs);
                }
            }
            boolean loading = Intrinsics.areEqual(state.status, LoadingState.INSTANCE);
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-15087012, true, new InfoPanelContent(dimensions, state, showPreview, typography,
                            current, strings, frame, positionMs, progress, onCommand, onSeekPreview, onSelectOption, loading,
                            onPlayPause, focus, onSeek, onPrevious, onShowPanel),
                    composer, 54), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                    onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 1));
        }
    }

    /**
     * Builds the whole player screen in one box, drawn in this order: the content, a tap layer,
     * the status overlay, an optional next-up card, and animated banner, controls and panel
     * layers. The remembered overlay mode decides which layer shows. The interaction counter,
     * together with the mode, keys the auto-hide effect. A key handler on the root box reads the
     * latest state and routes keys to the callbacks.
     */
    public static final void playerScreen(PlayerUiState state, Function0 onPlayPause, Function0 onBack, Function1 onCommand,
            Function0 onShowPanel, Function1 onSeek, Function0 onPrevious, Function1 onSelectOption, Function0 onRetry, Function1 onSelectItem,
            Function2 onTrackAction, Function3 content, OverlayMode initialMode, Function0 onSwitchPlayer, Function0 onReload,
            Function1 onSeekPreview, Function0 onPlayNext, Composer composer, int changed) {
        MediaItemInfo next = state.nextItem;
        PlaybackStatus status = state.status;
        MediaItemInfo current = state.currentItem;
        composer.startRestartGroup(1571917210);
        int dirtyFirst = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onPlayPause) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onCommand) ? 2048 : 1024)
                | (composer.changedInstance(onShowPanel) ? 16384 : 8192);
        int dirtySecond = dirtyFirst | (composer.changedInstance(onSeek) ? 131072 : 65536);
        int dirty = dirtySecond | (composer.changedInstance(onPrevious) ? 1048576 : 524288)
                | (composer.changedInstance(onSelectOption) ? 8388608 : 4194304)
                | (composer.changedInstance(onRetry) ? 67108864 : 33554432)
                | (composer.changedInstance(onSelectItem) ? 536870912 : 268435456);
        int dirtyExtra = (composer.changedInstance(onTrackAction) ? 4 : 2) | 0x1b0 | (composer.changedInstance(onSwitchPlayer) ? 2048 : 1024)
                | (composer.changedInstance(onReload) ? 16384 : 8192) | (composer.changedInstance(onSeekPreview) ? 131072 : 65536)
                | (composer.changedInstance(onPlayNext) ? 1048576 : 524288);
        OverlayMode usedMode;
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x92493) != 599186, dirty & 1)) {
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            long clockNow = PlayerClock.rememberClock(composer, 0);
            Object rememberedMode = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The overlay starts as BANNER. usedMode is also compared against later to decide
            // banner visibility, and it is what the restart block receives after a full run.
            usedMode = OverlayMode.BANNER;
            if (rememberedMode == empty) {
                rememberedMode = SnapshotStateKt.mutableStateOf(usedMode, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedMode);
            }
            MutableState overlayMode = (MutableState) rememberedMode;
            // The interaction counter is an effect key next to the mode, so raising it restarts
            // the auto-hide task even when the mode stays the same.
            Object rememberedCounter = composer.rememberedValue();
            if (rememberedCounter == empty) {
                rememberedCounter = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedCounter);
            }
            MutableIntState interactionCount = (MutableIntState) rememberedCounter;
            Object rememberedRootFocus = composer.rememberedValue();
            FocusRequester rootFocus = (FocusRequester) (rememberedRootFocus == empty ? FocusRequesters.remember(composer) : rememberedRootFocus);
            Object rememberedControlsFocus = composer.rememberedValue();
            FocusRequester controlsFocus = (FocusRequester) (rememberedControlsFocus == empty ? FocusRequesters.remember(composer) : rememberedControlsFocus);
            Object rememberedKeys = composer.rememberedValue();
            if (rememberedKeys == empty) {
                rememberedKeys = new LinkedHashSet<>();
                composer.updateRememberedValue(rememberedKeys);
            }
            Set pressedKeys = (Set) rememberedKeys;
            // Opening externally is offered when there is no current item, or when the current
            // item is numbered.
            boolean canOpenExternally = !(current != null && !current.isNumbered());
            boolean hasError = status instanceof ErrorState;
            State latestState = SnapshotStateKt.rememberUpdatedState(state, composer, 0);
            int backBits = dirty & 0x380;
            int backChanged = backBits == 256 ? 1 : 0;
            Object backAction = composer.rememberedValue();
            // The back action is rebuilt only when onBack's field reports a change. It shares the
            // same mode and counter objects as the other handlers.
            if (backChanged != 0 || backAction == empty) {
                backAction = new BackPressAction(onBack, overlayMode, interactionCount, 4);
                composer.updateRememberedValue(backAction);
            }
            BackHandlerKt.BackHandler(false, (Function0) backAction, composer, 0, 1);
            Integer currentId = current != null ? Integer.valueOf(current.id) : null;
            Object bannerTask = composer.rememberedValue();
            if (bannerTask == empty) {
                bannerTask = new ProfileSuspendLambda(overlayMode, interactionCount, null, 2);
                composer.updateRememberedValue(bannerTask);
            }
            // Keyed on the current item's id, so the banner task runs again whenever a different
            // item becomes current. A null id also acts as a key.
            EffectsKt.LaunchedEffect(currentId, (Function2) bannerTask, composer, 0);
            OverlayMode currentMode = (OverlayMode) overlayMode.getValue();
            Integer count = interactionCount.getIntValue();
            Object hideTask = composer.rememberedValue();
            if (hideTask == empty) {
                hideTask = new AutoHideTask(overlayMode, null, 0);
                composer.updateRememberedValue(hideTask);
            }
            // Keyed on both the mode and the count; a change to either one cancels the running
            // task and starts a new one.
            EffectsKt.LaunchedEffect(currentMode, count, (Function2) hideTask, composer, 0);
            OverlayMode modeKey = (OverlayMode) overlayMode.getValue();
            boolean dimensionsChanged = composer.changed(dimensions);
            Object focusTask = composer.rememberedValue();
            MutableState overlayModeRef;
            if (!dimensionsChanged && focusTask != empty) {
                overlayModeRef = overlayMode;
            } else {
                focusTask = new FocusForModeTask(dimensions, overlayModeRef = overlayMode, rootFocus, controlsFocus, null, 4);
                composer.updateRememberedValue(focusTask);
            }
            // Keyed on the mode read just above, so focus moves again on every mode change. The
            // task itself is rebuilt only when dimensions change.
            EffectsKt.LaunchedEffect(modeKey, (Function2) focusTask, composer, 0);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier background = FocusRequesterModifierKt.focusRequester(BackgroundModifiers.background(ColorPalette.Background, fillMaxSize), rootFocus);
            // The focus stays in the player: the grid under it keeps its cards, which the arrows would reach.
            background = FocusPropertiesKt.focusProperties(background, new KeepFocusInside());
            boolean keysInvalid = composer.changedInstance(pressedKeys) | composer.changed(latestState) | composer.changed(canOpenExternally);
            int commandBits = dirty & 0x1c00;
            // The key handler is rebuilt when the pressed-key set, the latest-state holder, the
            // open flag or the error flag change. It is also rebuilt when onCommand, onShowPanel,
            // onSelectItem or onSeek report a change.
            boolean handlerInvalid = keysInvalid | commandBits == 2048 | (dirty & 0xe000) == 16384 | (0x70000000 & dirty) == 536870912
                    | composer.changed(hasError) | (dirty & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            MutableState modeRef;
            MutableIntState counterRef;
            boolean canOpenRef;
            if (!handlerInvalid && keyHandler != empty) {
                canOpenRef = canOpenExternally;
                modeRef = overlayModeRef;
                counterRef = interactionCount;
            } else {
                KeyEventHandler handler = new KeyEventHandler(pressedKeys, canOpenRef = canOpenExternally, hasError, latestState,
                        counterRef = interactionCount, onCommand, onShowPanel, modeRef = overlayModeRef, onSelectItem, onSeek);
                composer.updateRememberedValue(handler);
                keyHandler = handler;
            }
            Modifier root = FocusableKt.focusable(KeyInputModifierKt.onKeyEvent(background, (Function1) keyHandler), true, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, root);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The content is drawn first, so the tap layer, overlays and cards that follow sit
            // above it in the box.
            content.invoke(fillMaxSize, composer, 54);
            Object tapHandler = composer.rememberedValue();
            if (tapHandler == empty) {
                tapHandler = new TapToggleHandler(1, modeRef, counterRef);
                composer.updateRememberedValue(tapHandler);
            }
            PointerInputEventHandler tapInput = (PointerInputEventHandler) tapHandler;
            // A full-size box whose pointer handler is keyed on Unit, so the handler is installed
            // once. Taps go to the remembered TapToggleHandler, which holds the shared mode and
            // counter.
            BoxKt.Box(SuspendingPointerInputFilterKt.pointerInput(fillMaxSize, Unit.INSTANCE, tapInput), composer, 0);
            PlaybackStatus overlayStatus = state.status;
            SeriesRef noEpisode = null;
            ErrorInfo error = state.errorDetail;
            boolean isExoPlayer = state.engine == PlayerEngine.EXOPLAYER;
            // A next item counts only when the current item also has episode data. The same
            // condition gates nextUpCard below and hides the ended label in statusOverlay.
            boolean hasNextItem = next != null && (current != null ? current.episode : null) != null;
            Alignment center = Alignment.Companion.getCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier centered = boxScope.align(Modifier.Companion, center);
            int commandChanged = commandBits == 2048 ? 1 : 0;
            Object openAction = composer.rememberedValue();
            // The open-externally action wraps onCommand and is rebuilt only when onCommand's
            // field reports a change.
            if (commandChanged != 0 || openAction == empty) {
                openAction = new ExternalOpenAction(onCommand, 4);
                composer.updateRememberedValue(openAction);
            }
            Function0 onOpenExternally = (Function0) openAction;
            int shiftedExtra = dirtyExtra << 6;
            statusOverlay(overlayStatus, canOpenRef, error, isExoPlayer, onRetry, onSwitchPlayer, onReload, onOpenExternally, onBack,
                    centered, hasNextItem, composer,
                    dirty >> 12 & 0xe000 | shiftedExtra & 0x70000 | shiftedExtra & 0x380000 | dirty << 18 & 0xe000000);
            if (Intrinsics.areEqual(status, EndedState.INSTANCE) && next != null
                    && (current != null ? current.episode : noEpisode) != null) {
                composer.startReplaceGroup(-322298366);
                nextUpCard(next, onPlayNext, onBack, boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), composer, dirtyExtra >> 15 & 0x70 | backBits);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-322163826);
                composer.endReplaceGroup();
            }
            // The banner is visible only while the mode equals BANNER, which is also the starting
            // mode.
            boolean bannerVisible = (OverlayMode) modeRef.getValue() == usedMode;
            Modifier topCenter = boxScope.align(Modifier.Companion, Alignment.Companion.getTopCenter());
            EnterTransition bannerFadeIn = Transitions.fadeIn();
            Object bannerEnterOffsets = composer.rememberedValue();
            if (bannerEnterOffsets == empty) {
                bannerEnterOffsets = new SlideOffsets(15);
                composer.updateRememberedValue(bannerEnterOffsets);
            }
            Function1 bannerEnterOffset = (Function1) bannerEnterOffsets;
            FiniteAnimationSpec bannerEnterSpring = Transitions.spring();
            Function1 bannerEnterSlide = bannerEnterOffset;
            EnterTransition bannerEnter = bannerFadeIn.plus(EnterExitTransitionKt.slideIn(bannerEnterSpring, bannerEnterSlide));
            ExitTransition bannerFadeOut = Transitions.fadeOut();
            Object bannerExitOffsets = composer.rememberedValue();
            if (bannerExitOffsets == empty) {
                bannerExitOffsets = new SlideOffsets(16);
                composer.updateRememberedValue(bannerExitOffsets);
            }
            Function1 bannerExitOffset = (Function1) bannerExitOffsets;
            FiniteAnimationSpec bannerExitSpring = Transitions.spring();
            Function1 bannerExitSlide = bannerExitOffset;
            long clock;
            AnimatedVisibilityKt.AnimatedVisibility(bannerVisible, topCenter, bannerEnter,
                    bannerFadeOut.plus(EnterExitTransitionKt.slideOut(bannerExitSpring, bannerExitSlide)),
                    null, (Function3) ComposableLambdaKt.rememberComposableLambda(1352551676, true, new BannerContent(state, canOpenRef, clock = clockNow), composer, 54),
                    composer, 200064, 0);
            // The controls fade in and out without sliding and fill the screen. They receive the
            // focus handle, the callbacks, and the shared mode and counter.
            AnimatedVisibilityKt.AnimatedVisibility((OverlayMode) modeRef.getValue() == OverlayMode.CONTROLS, fillMaxSize, Transitions.fadeIn(),
                    Transitions.fadeOut(), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1626297051, true, new ControlsContent(canOpenRef, onPlayPause, state, clock, controlsFocus,
                            onCommand, onShowPanel, onSeek, onSeekPreview, onPrevious, onSelectOption, modeRef, counterRef), composer, 54),
                    composer, 200112, 0);
            // The panel is visible only in PANEL mode. Like the banner, it fades and slides with
            // springs, and each SlideOffsets object is remembered once so its identity stays fixed
            // across recompositions.
            boolean panelVisible = (OverlayMode) modeRef.getValue() == OverlayMode.PANEL;
            EnterTransition panelFadeIn = Transitions.fadeIn();
            Object panelEnterOffsets = composer.rememberedValue();
            if (panelEnterOffsets == empty) {
                panelEnterOffsets = new SlideOffsets(13);
                composer.updateRememberedValue(panelEnterOffsets);
            }
            Function1 panelEnterOffset = (Function1) panelEnterOffsets;
            FiniteAnimationSpec panelEnterSpring = Transitions.spring();
            Function1 panelEnterSlide = panelEnterOffset;
            EnterTransition panelEnter = panelFadeIn.plus(EnterExitTransitionKt.slideIn(panelEnterSpring, panelEnterSlide));
            ExitTransition panelFadeOut = Transitions.fadeOut();
            Object panelExitOffsets = composer.rememberedValue();
            if (panelExitOffsets == empty) {
                panelExitOffsets = new SlideOffsets(14);
                composer.updateRememberedValue(panelExitOffsets);
            }
            Function1 panelExitOffset = (Function1) panelExitOffsets;
            FiniteAnimationSpec panelExitSpring = Transitions.spring();
            Function1 panelExitSlide = panelExitOffset;
            // A row's choice plays its item and closes the panel.
            Function1 onPanelChoice = new PanelChoice(onSelectItem, modeRef, counterRef);
            AnimatedVisibilityKt.AnimatedVisibility(panelVisible, fillMaxSize, panelEnter,
                    panelFadeOut.plus(EnterExitTransitionKt.slideOut(panelExitSpring, panelExitSlide)),
                    null, (Function3) ComposableLambdaKt.rememberComposableLambda(1550489732, true, new PanelContent(state, clock, onPanelChoice, onTrackAction), composer, 54),
                    composer, 200112, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's initialMode is handed on to the restart block
            // unchanged.
            usedMode = initialMode;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerScreenRestart(state, onPlayPause, onBack, onCommand, onShowPanel, onSeek, onPrevious,
                    onSelectOption, onRetry, onSelectItem, onTrackAction, content, usedMode, onSwitchPlayer, onReload, onSeekPreview,
                    onPlayNext, changed));
        }
    }

    /**
     * Selects the option that lies step places from the current selection, wrapping at both ends,
     * and passes its key to onSelect. An empty list does nothing, and a selection that is not
     * found counts from index 0. With three options, the selection at 0 and step -1, the target is
     * -1 and option 2 is chosen; step 4 from 0 chooses option 1.
     */
    public static final void cycleOption(Function1 onSelect, MutableState state, int step) {
        List options = ((PlayerUiState) state.getValue()).options;
        if (options.isEmpty()) {
            return;
        }
        Iterator iterator = options.iterator();
        int fallback = 0;
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((OptionEntry) iterator.next()).key.equals(((PlayerUiState) state.getValue()).selectedOption)) {
                break;
            }
            index++;
        }
        int target = (index >= 0 ? index : fallback) + step;
        int size = options.size();
        int remainder = target % size;
        // floor modulo: adds size when the remainder is negative
        onSelect.invoke(((OptionEntry) options.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31))).key);
    }

    /**
     * Sets the mode and raises the counter together. Any observer keyed on the counter therefore
     * sees a change even when the mode is set to the value it already had.
     */
    public static final void showOverlay(MutableState overlayMode, MutableIntState interactionCount, OverlayMode mode) {
        overlayMode.setValue(mode);
        interactionCount.setIntValue(interactionCount.getIntValue() + 1);
    }

    /**
     * Draws the title bar for the current item inside a full-width box. The preview frame is
     * looked up whenever a preview source exists, and showPreview is passed on to TitleBarContent.
     * With no current item, the function registers its restart block, tagged 0, and returns before
     * drawing.
     */
    public static final void titleBar(PlayerUiState state, boolean showPreview, long positionMs, Composer composer, int changed) {
        composer.startRestartGroup(-813105670);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(showPreview) ? 32 : 16)
                | (composer.changed(positionMs) ? 256 : 128);
        ScopeUpdateScope scope;
        TitleBarRestart restart;
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            MediaItemInfo current = state.currentItem;
            if (current == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new TitleBarRestart(state, showPreview, positionMs, changed, 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            PreviewSource previews = state.previewSource;
            PreviewFrame frame = previews != null ? previews.frameAt(current, positionMs) : null;
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1796670384, true,
                            new TitleBarContent(dimensions, frame, strings, typography, positionMs, showPreview, current), composer, 54),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new TitleBarRestart(state, showPreview, positionMs, changed, 1);
        scope.updateScope(restart);
    }

    /**
     * Shows a card for the next item with a countdown starting at 10, a line joining the episode
     * code and title, and Play Now and Cancel buttons. The countdown resets to 10 whenever item
     * reports a change. The countdown task is keyed on item, so a new item restarts it.
     */
    public static final void nextUpCard(MediaItemInfo item, Function0 onPlayNow, Function0 onCancel, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(1632225348);
        int dirtyItem = changed | (composer.changed(item) ? 4 : 2);
        int dirty = ((changed & 0x30) == 0 ? dirtyItem | (composer.changedInstance(onPlayNow) ? 32 : 16) : dirtyItem)
                | (composer.changedInstance(onCancel) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            int itemChanged = (dirty & 0xe) != 4 ? 0 : 1;
            Object rememberedCountdown = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (itemChanged != 0 || rememberedCountdown == empty) {
                rememberedCountdown = SnapshotIntStateKt.mutableIntStateOf(10);
                composer.updateRememberedValue(rememberedCountdown);
            }
            MutableIntState countdown = (MutableIntState) rememberedCountdown;
            Object rememberedFocus = composer.rememberedValue();
            FocusRequester focus = (FocusRequester) (rememberedFocus == empty ? FocusRequesters.remember(composer) : rememberedFocus);
            boolean countdownChanged = composer.changed(countdown);
            int playBits = dirty & 0x70;
            // The countdown task is rebuilt when onPlayNow reports a change or the countdown
            // object is new. It receives the same focus handle as the Play Now button.
            boolean invalid = playBits == 32 | countdownChanged;
            Object countdownTask = composer.rememberedValue();
            if (invalid || countdownTask == empty) {
                SuspendTask2 task = new SuspendTask2(onPlayNow, focus, countdown, null, 6);
                composer.updateRememberedValue(task);
                countdownTask = task;
            }
            EffectsKt.LaunchedEffect(item, (Function2) countdownTask, composer, 0);
            float margin = dimensions.spacing;
            float spacing = dimensions.smallSpacing;
            float corner = dimensions.cornerRadius;
            // The margin is applied outside the 460 width limit and the clip, and the inner
            // padding after the background and border. The padding therefore lies inside the
            // visible card.
            Modifier clipped = ClipKt.clip(SizeModifiers.widthIn(Paddings.all(modifier, margin), Float.NaN, 460.0F), Shapes.rounded(corner));
            Modifier padded = Paddings.all(BackgroundModifiers.border(BackgroundModifiers.background(ColorUtils.withAlpha(0.95F, ColorPalette.Surface), clipped),
                    1.0F, ColorPalette.Outline, Shapes.rounded(corner)), dimensions.paddingHorizontal);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(SpacedArrangement.spacedBy(2.0F + spacing), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setLocalMap, composer, locals);
            Integer hash = hashCode;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(setCompositeKeyHash, composer, hash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, composer, materialized);
            String countdownText = strings.nextCountdown(countdown.getIntValue());
            TextStyle titleStyle = typography.title;
            TextComposables.text(countdownText, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0, titleStyle, composer, 0, 0);
            SeriesRef episode = item.episode;
            // With episode data the label is the episode code and the title joined by a middle
            // dot. When the episode part or the title is null, only the remaining part is shown.
            String label = String.join(" \u00b7 ", CollectionsKt.listOfNotNull(new String[]{
                    episode != null ? strings.episodeCode(episode.season, episode.episode) : null, item.title}));
            TextStyle bodyStyle = typography.body;
            TextComposables.text(label, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2, true, 2, 0, bodyStyle, composer, 0, 0);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(SpacedArrangement.spacedBy(spacing + 4.0F), Alignment.Companion.getCenterVertically(), composer, 0);
            int rowHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocals);
            NodeUpdater.set(setCompositeKeyHash, composer, rowHashCode);
            NodeUpdater.set(setModifier, composer, rowModifier);
            String playNow = strings.playNowLabel();
            MediaCardComposables.renderSectionSheet(playNow, onPlayNow, null, PlayerIcons.forwardIcon(), null, true, false, focus, false, composer,
                    playBits | 0xc30000, 340);
            MediaCardComposables.renderSectionSheet(strings.cancelLabel(), onCancel, null, null, null, false, false, null, false, composer,
                    dirty >> 3 & 0x70, 508);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NextUpRestart(item, onPlayNow, onCancel, modifier, changed, 3));
        }
    }

    /**
     * Draws a rounded, translucent strip holding three key hints, for play/pause, seek and menu.
     * Each hint is a row with the key name followed by its action text.
     */
    public static final void shortcutHints(Modifier modifier, Composer composer, int changed) {
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        composer.startRestartGroup(-420480334);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            float corner = dimensions.cornerRadius;
            float padding = dimensions.paddingHorizontal;
            Modifier clipped = ClipKt.clip(modifier, Shapes.rounded(corner));
            Modifier padded = Paddings.symmetric(BackgroundModifiers.background(ColorUtils.withAlpha(0.92F, ColorPalette.Surface), clipped),
                    padding, dimensions.smallSpacing + 2.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(SpacedArrangement.spacedBy(padding), centerVertically, composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, locals);
            NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
            NodeUpdater.set(setModifier, composer, materialized);
            composer.startReplaceGroup(15693993);
            Pair[] hints = new Pair[3];
            String playPauseKey = strings.playPauseKey();
            String playPauseHint = strings.playPauseHint();
            hints[0] = new Pair(playPauseKey, playPauseHint);
            String seekKey = strings.seekKey();
            String seekHint = strings.seekHint();
            hints[1] = new Pair(seekKey, seekHint);
            String menuKey = strings.menuKey();
            String menuHint = strings.menuHint();
            hints[2] = new Pair(menuKey, menuHint);
            // Each hint emits a nested row node, and end(true) must close it before the next hint
            // starts. The whole loop sits in one replace group.
            for (Pair hint : (List<Pair>) CollectionsKt.listOf(hints)) {
                String key = (String) hint.getFirst();
                String action = (String) hint.getSecond();
                MeasurePolicy hintPolicy = RowKt.rowMeasurePolicy(CoroutineLauncher.threeInt, centerVertically, composer, 0);
                int hintHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap hintLocals = composer.getCurrentCompositionLocalMap();
                Modifier hintModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, hintPolicy);
                NodeUpdater.set(setLocalMap, composer, hintLocals);
                NodeUpdater.set(setCompositeKeyHash, composer, hintHashCode);
                NodeUpdater.set(setModifier, composer, hintModifier);
                TextStyle keyStyle = typography.label;
                TextComposables.text(key, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0, keyStyle, composer, 0, 0);
                String actionText = " " + action;
                TextStyle actionStyle = typography.body;
                TextComposables.text(actionText, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, actionStyle, composer, 0, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierRestart(modifier, changed, 2));
        }
    }

    /**
     * Draws a focusable seek bar that accepts taps and drags. When the remembered drag fraction is
     * non-null, it is shown instead of fraction. Focus, tracked through the remembered interaction
     * source, makes the bar 8 thick instead of 5.
     */
    public static final void seekBar(float fraction, long durationMs, Function1 onSeek, Function1 onKey, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(2019641356);
        int dirty = changed | (composer.changed(fraction) ? 4 : 2) | (composer.changed(durationMs) ? 32 : 16)
                | (composer.changedInstance(onSeek) ? 256 : 128) | (composer.changedInstance(onKey) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(PlayerStrings.LOCAL);
            Object rememberedInteractions = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedInteractions == empty) {
                rememberedInteractions = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(rememberedInteractions);
            }
            MutableInteractionSource interactions = (MutableInteractionSource) rememberedInteractions;
            State focused = FocusInteractionKt.collectIsFocusedAsState(interactions, composer, 6);
            Object rememberedDrag = composer.rememberedValue();
            if (rememberedDrag == empty) {
                rememberedDrag = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedDrag);
            }
            MutableState dragFraction = (MutableState) rememberedDrag;
            Float dragged = (Float) dragFraction.getValue();
            float shownFraction = dragged != null ? dragged.floatValue() : fraction;
            Dimens dimensions = (Dimens) composer.consume(LocalDimens.dimensions);
            Modifier sized = SizeModifiers.height(modifier, dimensions.iconSize * 1.4F);
            boolean stringsChanged = composer.changedInstance(strings);
            Object semanticsBlock = composer.rememberedValue();
            if (stringsChanged || semanticsBlock == empty) {
                semanticsBlock = new SeekBarSemantics(strings);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier withSemantics = SemanticsModifierKt.semantics(sized, false, (Function1) semanticsBlock);
            int keyChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            // The key handler is rebuilt only when onKey reports a change.
            if (keyChanged != 0 || keyHandler == empty) {
                keyHandler = new SeekKeyHandler(onKey, 0);
                composer.updateRememberedValue(keyHandler);
            }
            Modifier focusable = FocusableKt.focusable(KeyInputModifierKt.onKeyEvent(withSemantics, (Function1) keyHandler), true, interactions);
            Long tapKey = durationMs;
            int seekBits = dirty & 0x380;
            int durationBits = dirty & 0x70;
            // The tap and drag handlers are rebuilt when onSeek or durationMs report a change.
            // durationMs is also their pointer key, so a new duration restarts both input
            // handlers.
            int tapChanged = (seekBits == 256 ? 1 : 0) | (durationBits == 32 ? 1 : 0);
            Object tapHandler = composer.rememberedValue();
            if (tapChanged != 0 || tapHandler == empty) {
                tapHandler = new SeekTapHandler(durationMs, onSeek);
                composer.updateRememberedValue(tapHandler);
            }
            Modifier withTap = SuspendingPointerInputFilterKt.pointerInput(focusable, tapKey, (PointerInputEventHandler) tapHandler);
            Long dragKey = durationMs;
            int dragChanged = (durationBits == 32 ? 1 : 0) | (seekBits == 256 ? 1 : 0);
            Object dragHandler = composer.rememberedValue();
            if (dragChanged != 0 || dragHandler == empty) {
                dragHandler = new SeekDragHandler(dragFraction, onSeek, durationMs);
                composer.updateRememberedValue(dragHandler);
            }
            Modifier withDrag = SuspendingPointerInputFilterKt.pointerInput(withTap, dragKey, (PointerInputEventHandler) dragHandler);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, withDrag);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Modifier base = Modifier.Companion;
            MediaCardComposables.renderProgressBar(shownFraction, SizeKt.fillMaxWidth(base, 1.0F),
                    ((Boolean) focused.getValue()).booleanValue() ? 8.0F : 5.0F, composer, 48, 0);
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(base, 1.0F), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1572429592, true, new SeekBarLabel(dimensions, shownFraction, focused), composer, 54),
                    composer, 3078, 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SeekBarRestart(fraction, durationMs, onSeek, onKey, modifier, changed));
        }
    }

    /**
     * Joins the item's number and title with a middle dot. The number is left out when it is 0 or
     * less or the item is not numbered, and a null title is left out as well. An item numbered 3
     * titled Intro gives 3 · Intro.
     */
    public static final String itemLabel(MediaItemInfo item) {
        int number = item.number;
        Integer boxedNumber = number;
        String none = null;
        if (number <= 0 || !item.isNumbered()) {
            boxedNumber = null;
        }
        return String.join(" \u00b7 ", CollectionsKt.listOfNotNull(new String[]{
                boxedNumber != null ? String.valueOf(boxedNumber.intValue()) : none, item.title}));
    }
}
