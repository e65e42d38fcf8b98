/*
 * The player screen's composables of CoroutineLauncher, parked here out of the build while they
 * are pointed at the real Compose API; they go back to CoroutineLauncher.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Binder;
import android.os.Build;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sun.misc.Unsafe;

/**
 * Holds only static members, so every helper is called on the class itself and no instance state
 * exists.
 */
public abstract class CoroutineLauncherPlayer {
    /**
     * Draws the central status element of the player. While loading it shows a ring with an icon,
     * and on error a card with messages and buttons. When playback has ended and no next item
     * follows, it shows an ended label with a back button; any other status goes to the shared
     * fallback. Each branch opens its own replace group with a fixed key, so a status change
     * replaces the subtree instead of reusing the nodes of another branch.
     */
    public static final void statusOverlay(PlaybackStatus status, boolean showOpenExternally, ErrorInfo error,
            boolean isExoPlayer, Block0 onRetry, Block0 onSwitchPlayer, Block0 onReload, Block0 onOpenExternally,
            Block0 onBack, UiModifier modifier, boolean hasNextItem, UiComposer composer, int changed) {
        NodeSetter setModifier = UiConstants.setModifier;
        NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
        NodeSetter setLocalMap = UiConstants.setLocalMap;
        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
        HorizontalAlign centerHorizontally = UiConstants.centerHorizontally;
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
            dirty |= composer.changedBoolean(showOpenExternally) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(error) : composer.changedInstance(error)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(isExoPlayer) ? 2048 : 1024;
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
        int dirtyExtra = composer.changedBoolean(hasNextItem) ? 4 : 2;
        // The body runs when the low bit of dirtyAll is set, when the masked fields differ from
        // 306783378 (the value they give when every field reads unchanged), or when hasNextItem
        // changed. Otherwise the whole group is skipped and the previous output is kept.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            boolean loading = CoreUtils.areEqual(status, LoadingStatus.INSTANCE);
            EmptyModifier base = EmptyModifier.INSTANCE;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (loading) {
                composer.startReplaceGroup(1166815052);
                float scaledSize = dimensions.iconLarge * 2.2F;
                DpValue scaled = new DpValue(scaledSize);
                DpValue minimum = new DpValue(72.0F);
                // The ring is iconLarge times 2.2, but never less than 72. With iconLarge 40 it is
                // 88; with 30 it would be 66 and is raised to 72.
                UiModifier sized = SizeModifiers.size(modifier, (scaled.compareTo(minimum) < 0 ? minimum : scaled).value);
                CornerShape circle = Shapes.circle;
                UiModifier clipped = CoreUtils.clip(sized, circle);
                UiModifier withBackground = Backgrounds.background(PlayerColors.loadingBackground, clipped);
                long tint = PlayerColors.onSurface;
                UiModifier bordered = UiKit.border(withBackground, 2.0F, tint, circle);
                LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.center, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocalMap();
                UiModifier materialized = UiKit.materializeModifier(composer, bordered);
                // startReusableNode opens a layout node that is created while the composer is
                // inserting and reused otherwise. The four setters then update its measure policy,
                // locals, key hash and modifier, and end(true) must close it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized);
                IconSet iconSet = PlayerIcons.defaultSet;
                IconView.render((IconImage) PlayerIcons.loadingIcon.getValue(), strings.loadingDescription(),
                        SizeModifiers.size(base, dimensions.iconLarge), tint, composer, 0);
                composer.end(true);
                composer.end(false);
            } else if (status instanceof ErrorStatus) {
                composer.startReplaceGroup(1812063337);
                // The focus handle is remembered across recompositions and given to the card's
                // primary button. The focus task is rebuilt only when dimensions change, but
                // because status is the effect key, it is relaunched on every status change.
                Object rememberedFocus = composer.rememberedValue();
                ZeroIntBox empty = ComposerSentinels.EMPTY;
                FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
                boolean dimensionsChanged = composer.changed(dimensions);
                Object focusTask = composer.rememberedValue();
                if (dimensionsChanged || focusTask == empty) {
                    focusTask = new RequestFocusTask(dimensions, focus, null, 1);
                    composer.updateRememberedValue(focusTask);
                }
                Effects.launchedEffect((Block2) focusTask, composer, status);
                PlaybackErrorDetail detail;
                // Only a PlaybackErrorDetail changes the layout. It selects the error border and
                // tint, a retryable or fatal message, and a single reload button. Any other error
                // value gets the generic title, the code and message text, and the retry row.
                if (error instanceof PlaybackErrorDetail) {
                    detail = (PlaybackErrorDetail) error;
                } else {
                    detail = null;
                }
                UiModifier limited = SizeModifiers.widthIn(modifier, 0.0F, 520.0F, 1);
                float corner = dimensions.cornerRadius;
                float spacing = dimensions.spacingSmall;
                UiModifier clipped = CoreUtils.clip(limited, Shapes.rounded(corner));
                UiModifier padded = Paddings.all(UiKit.border(Backgrounds.background(PlayerColors.surface, clipped), 1.0F,
                        detail != null ? PlayerColors.error : PlayerColors.outline, Shapes.rounded(dimensions.cornerRadius)),
                        dimensions.padding * 1.2F);
                float gap = spacing + 4.0F;
                ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(gap, new Checks(6)), centerHorizontally, composer, 48);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocalMap();
                UiModifier materialized = UiKit.materializeModifier(composer, padded);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                NodeUpdater.set(setLocalMap, composer, locals);
                ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized);
                IconSet iconSet = PlayerIcons.defaultSet;
                IconImage errorIcon = (IconImage) PlayerIcons.errorIcon.getValue();
                long tint = detail != null ? PlayerColors.error : PlayerColors.onSurface;
                IconView.render(errorIcon, null, SizeModifiers.size(base, dimensions.iconSmall * 1.8F), tint, composer, 48);
                if (detail != null) {
                    composer.startReplaceGroup(549739962);
                    String message = detail.isRetryable ? strings.retryableErrorMessage() : strings.fatalErrorMessage();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(message, null, PlayerColors.errorText, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                            titleStyle, composer, 0, 0, 130042);
                    // Shifting dirtyAll right by 15 moves onReload's field into the slot
                    // actionButton reads for its second argument, which here is onReload.
                    Controls.actionButton(strings.reloadLabel(), onReload, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 15 & 0x70 | 0xc30000, 340);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(550336464);
                    String title = strings.errorTitle();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(title, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 0, 0, 131066);
                    ErrorStatus errorStatus = (ErrorStatus) status;
                    String details = strings.errorDetails(errorStatus.code, errorStatus.message);
                    TextStyleSpec bodyStyle = typography.body;
                    TextRenderer.text(details, null, PlayerColors.tertiaryText, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                            bodyStyle, composer, 0, 0, 130042);
                    RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(gap, new Checks(6)), UiConstants.centerVertically, composer, 0);
                    int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap rowLocals = composer.currentLocalMap();
                    UiModifier rowModifier = UiKit.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocalMap, composer, rowLocals);
                    ComposeHelpers.setCompositeKeyHash(rowHashCode, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    Controls.actionButton(strings.retryLabel(), onRetry, null, PlayerIcons.retryIcon(), null, true, false, focus,
                            false, composer, dirtyAll >> 9 & 0x70 | 0xc30000, 340);
                    // The switch-player button appears only when isExoPlayer is set. The two
                    // branches open replace groups with different keys, so the composer can tell
                    // which branch ran.
                    if (isExoPlayer) {
                        composer.startReplaceGroup(1291761337);
                        Controls.actionButton(strings.switchPlayerLabel(), onSwitchPlayer, null, PlayerIcons.forwardIcon(), null,
                                false, false, null, false, composer, dirtyAll >> 12 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1389960172);
                    }
                    composer.end(false);
                    if (showOpenExternally) {
                        composer.startReplaceGroup(1291764719);
                        String openLabel = strings.openExternallyLabel();
                        // On compact dimensions, when the switch button is also shown, this button
                        // is given a null label instead of openLabel.
                        Controls.actionButton(dimensions.isCompact() && isExoPlayer ? null : openLabel, onOpenExternally, null,
                                (IconImage) PlayerIcons.externalIcon.getValue(), null, false, false, null, false, composer,
                                dirtyAll >> 18 & 0x70, 500);
                    } else {
                        composer.startReplaceGroup(1390116908);
                    }
                    composer.end(false);
                    composer.end(true);
                    composer.end(false);
                }
                composer.end(true);
                composer.end(false);
            } else if (CoreUtils.areEqual(status, EndedStatus.INSTANCE)) {
                composer.startReplaceGroup(1166910185);
                // When a next item exists nothing is drawn here. playerScreen shows nextUpCard
                // under the same condition, so the label and the card never appear together.
                if (!hasNextItem) {
                    composer.startReplaceGroup(1166910619);
                    ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(CoroutineLauncher.defaultHolder, centerHorizontally, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocalMap();
                    UiModifier materialized = UiKit.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocalMap, composer, locals);
                    ComposeHelpers.setCompositeKeyHash(hashCode, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized);
                    String endedLabel = strings.playbackEndedLabel();
                    TextStyleSpec titleStyle = typography.title;
                    TextRenderer.text(endedLabel, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 0, 0, 131066);
                    Spacers.spacer(composer, SizeModifiers.height(base, dimensions.padding));
                    String backLabel = strings.backLabel();
                    IconSet iconSet = PlayerIcons.defaultSet;
                    Controls.actionButton(backLabel, onBack, null, PlayerIcons.backIcon(), null, false, false, null, false, composer,
                            dirtyAll >> 21 & 0x70, 500);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1814773357);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                // Any other status is drawn by SharedFunctions.fallbackStatus, which receives the
                // bits for status and modifier moved into its first and second slots.
                composer.startReplaceGroup(1166920314);
                SharedFunctions.fallbackStatus(status, modifier, false, null, composer, dirtyAll & 0xe | dirtyAll >> 24 & 0x70, 12);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // The restart block stores every argument along with the original changed value, so a
        // later recomposition can call statusOverlay again without its parent.
        if (scope != null) {
            scope.updateBlock = new StatusOverlayRestart(status, showOpenExternally, error, isExoPlayer, onRetry, onSwitchPlayer,
                    onReload, onOpenExternally, onBack, modifier, hasNextItem, changed);
        }
    }

    /**
     * Draws the track list inside a box that exposes its constraints. It finds the current item's
     * position by id and starts the list two rows before that item. It then hands the state,
     * callbacks, list state, focus and both index values to TrackListContent.
     */
    public static final void trackList(PlayerUiState state, long positionMs, Block1 onSelectItem, Block2 onTrackAction,
            UiComposer composer, int changed) {
        composer.startRestartGroup(798515722);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedLong(positionMs) ? 32 : 16)
                | (composer.changedInstance(onSelectItem) ? 256 : 128) | (composer.changedInstance(onTrackAction) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            List items = state.items;
            OptionKey selectedOption = state.selectedOption;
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
            ListState listState = ListStates.remember(firstVisible < 0 ? 0 : firstVisible, 2, composer);
            Object rememberedFocus = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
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
            boolean invalid = composer.changed(listState) | composer.changedInt(clampedIndex) | composer.changed(dimensions);
            Object scrollTask = composer.rememberedValue();
            ListState listStateRef;
            int targetIndex;
            if (!invalid && scrollTask != empty) {
                listStateRef = listState;
                targetIndex = clampedIndex;
            } else {
                ScrollToItemTask task = new ScrollToItemTask(listStateRef = listState, targetIndex = clampedIndex, dimensions, focus, null);
                composer.updateRememberedValue(task);
                scrollTask = task;
            }
            Effects.launchedEffect2(selectedOption, itemCount, (Block2) scrollTask, composer);
            UiFunctions.boxWithConstraints(SizeModifiers.FILL_MAX_SIZE, null, InternalSupport.rememberLambda(-2049338912,
                    new TrackListContent(dimensions, current, state, onSelectItem, selectedEntry, strings, items, typography,
                            listStateRef, currentIndex, positionMs, targetIndex, onTrackAction, focus), composer),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TrackListRestart(state, positionMs, onSelectItem, onTrackAction, changed);
        }
    }

    /**
     * Draws the info panel for the current item inside a box that exposes its constraints. A
     * preview frame is looked up only when showPreview is set and the state has a preview source.
     * The loading flag, the frame and all callbacks are passed to InfoPanelContent.
     */
    public static final void infoPanel(PlayerUiState state, boolean showPreview, long positionMs, ProgressInfo progress,
            FocusHandle focus, Block0 onPlayPause, Block1 onSeek, Block0 onPrevious, Block1 onSeekPreview, Block1 onCommand,
            Block0 onShowPanel, Block1 onSelectOption, UiComposer composer, int changed) {
        composer.startRestartGroup(141583218);
        int dirtyState = changed | (composer.changed(state) ? 4 : 2);
        int dirty = dirtyState | (composer.changedBoolean(showPreview) ? 32 : 16) | (composer.changedLong(positionMs) ? 256 : 128)
                | (composer.changed(progress) ? 2048 : 1024) | (composer.changedInstance(onSeek) ? 1048576 : 524288)
                | (composer.changedInstance(onPrevious) ? 8388608 : 4194304)
                | (composer.changedInstance(onSeekPreview) ? 67108864 : 33554432)
                | (composer.changedInstance(onCommand) ? 536870912 : 268435456);
        int dirtyExtra = (composer.changedInstance(onShowPanel) ? 4 : 2) | (composer.changedInstance(onSelectOption) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            MediaItemInfo current = state.currentItem;
            // With no current item the function registers its restart block, tagged 0, and returns
            // before drawing anything. The normal path at the end uses tag 1.
            if (current == null) {
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                            onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 0);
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
            boolean loading = CoreUtils.areEqual(state.status, LoadingStatus.INSTANCE);
            UiFunctions.boxWithConstraints(SizeModifiers.FILL_MAX_SIZE, null,
                    InternalSupport.rememberLambda(-15087012, new InfoPanelContent(dimensions, state, showPreview, typography,
                            current, strings, frame, positionMs, progress, onCommand, onSeekPreview, onSelectOption, loading,
                            onPlayPause, focus, onSeek, onPrevious, onShowPanel),
                    composer), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InfoPanelRestart(state, showPreview, positionMs, progress, focus, onPlayPause, onSeek,
                    onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, changed, 1);
        }
    }

    /**
     * Builds the whole player screen in one box, drawn in this order: the content, a tap layer,
     * the status overlay, an optional next-up card, and animated banner, controls and panel
     * layers. The remembered overlay mode decides which layer shows. The interaction counter,
     * together with the mode, keys the auto-hide effect. A key handler on the root box reads the
     * latest state and routes keys to the callbacks.
     */
    public static final void playerScreen(PlayerUiState state, Block0 onPlayPause, Block0 onBack, Block1 onCommand,
            Block0 onShowPanel, Block1 onSeek, Block0 onPrevious, Block1 onSelectOption, Block0 onRetry, Block1 onSelectItem,
            Block2 onTrackAction, ComposableBlock content, OverlayMode initialMode, Block0 onSwitchPlayer, Block0 onReload,
            Block1 onSeekPreview, Block0 onPlayNext, UiComposer composer, int changed) {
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
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x92493) != 599186)) {
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            long clockNow = Controls.rememberClock(6, 0, composer);
            Object rememberedMode = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            // The overlay starts as BANNER. usedMode is also compared against later to decide
            // banner visibility, and it is what the restart block receives after a full run.
            usedMode = OverlayMode.BANNER;
            if (rememberedMode == empty) {
                rememberedMode = States.mutableState(usedMode);
                composer.updateRememberedValue(rememberedMode);
            }
            MutableValue overlayMode = (MutableValue) rememberedMode;
            // The interaction counter is an effect key next to the mode, so raising it restarts
            // the auto-hide task even when the mode stays the same.
            Object rememberedCounter = composer.rememberedValue();
            if (rememberedCounter == empty) {
                rememberedCounter = new MutableIntValue(0);
                composer.updateRememberedValue(rememberedCounter);
            }
            MutableIntValue interactionCount = (MutableIntValue) rememberedCounter;
            Object rememberedRootFocus = composer.rememberedValue();
            FocusHandle rootFocus = (FocusHandle) (rememberedRootFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedRootFocus);
            Object rememberedControlsFocus = composer.rememberedValue();
            FocusHandle controlsFocus = (FocusHandle) (rememberedControlsFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedControlsFocus);
            Object rememberedKeys = composer.rememberedValue();
            if (rememberedKeys == empty) {
                rememberedKeys = new LinkedHashSet<>();
                composer.updateRememberedValue(rememberedKeys);
            }
            Set pressedKeys = (Set) rememberedKeys;
            // Opening externally is offered when there is no current item, or when the current
            // item is numbered.
            boolean canOpenExternally = !(current != null && !current.isNumbered());
            boolean hasError = status instanceof ErrorStatus;
            MutableValue latestState = States.rememberUpdated(state, composer);
            int backBits = dirty & 0x380;
            int backChanged = backBits == 256 ? 1 : 0;
            Object backAction = composer.rememberedValue();
            // The back action is rebuilt only when onBack's field reports a change. It shares the
            // same mode and counter objects as the other handlers.
            if (backChanged != 0 || backAction == empty) {
                backAction = new BackPressAction(onBack, overlayMode, interactionCount, 4);
                composer.updateRememberedValue(backAction);
            }
            InputHelpers.backHandler(false, (Block0) backAction, composer, 0, 1);
            Integer currentId = current != null ? Integer.valueOf(current.id) : null;
            Object bannerTask = composer.rememberedValue();
            if (bannerTask == empty) {
                bannerTask = new ShowBannerTask(overlayMode, interactionCount, null, 2);
                composer.updateRememberedValue(bannerTask);
            }
            // Keyed on the current item's id, so the banner task runs again whenever a different
            // item becomes current. A null id also acts as a key.
            Effects.launchedEffect((Block2) bannerTask, composer, currentId);
            OverlayMode currentMode = (OverlayMode) overlayMode.getValue();
            Integer count = interactionCount.getIntValue();
            Object hideTask = composer.rememberedValue();
            if (hideTask == empty) {
                hideTask = new AutoHideTask(overlayMode, null, 0);
                composer.updateRememberedValue(hideTask);
            }
            // Keyed on both the mode and the count; a change to either one cancels the running
            // task and starts a new one.
            Effects.launchedEffect2(currentMode, count, (Block2) hideTask, composer);
            OverlayMode modeKey = (OverlayMode) overlayMode.getValue();
            boolean dimensionsChanged = composer.changed(dimensions);
            Object focusTask = composer.rememberedValue();
            MutableValue overlayModeRef;
            if (!dimensionsChanged && focusTask != empty) {
                overlayModeRef = overlayMode;
            } else {
                focusTask = new FocusForModeTask(dimensions, overlayModeRef = overlayMode, rootFocus, controlsFocus, null, 4);
                composer.updateRememberedValue(focusTask);
            }
            // Keyed on the mode read just above, so focus moves again on every mode change. The
            // task itself is rebuilt only when dimensions change.
            Effects.launchedEffect((Block2) focusTask, composer, modeKey);
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            UiModifier background = UiFunctions.focusRequester(Backgrounds.background(StopEntry.baseColor, fillMaxSize), rootFocus);
            boolean keysInvalid = composer.changedInstance(pressedKeys) | composer.changed(latestState) | composer.changedBoolean(canOpenExternally);
            int commandBits = dirty & 0x1c00;
            // The key handler is rebuilt when the pressed-key set, the latest-state holder, the
            // open flag or the error flag change. It is also rebuilt when onCommand, onShowPanel,
            // onSelectItem or onSeek report a change.
            boolean handlerInvalid = keysInvalid | commandBits == 2048 | (dirty & 0xe000) == 16384 | (0x70000000 & dirty) == 536870912
                    | composer.changedBoolean(hasError) | (dirty & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            MutableValue modeRef;
            MutableIntValue counterRef;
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
            UiModifier root = UiHelpers.focusable(UiKit.onKeyEvent(background, (Block1) keyHandler), true, null);
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(UiConstants.setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(UiConstants.setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // The content is drawn first, so the tap layer, overlays and cards that follow sit
            // above it in the box.
            content.invokeWith(fillMaxSize, composer, 54);
            Object tapHandler = composer.rememberedValue();
            if (tapHandler == empty) {
                tapHandler = new TapToggleHandler(1, modeRef, counterRef);
                composer.updateRememberedValue(tapHandler);
            }
            PointerInputEventHandler tapInput = (PointerInputEventHandler) tapHandler;
            // A full-size box whose pointer handler is keyed on Unit, so the handler is installed
            // once. Taps go to the remembered TapToggleHandler, which holds the shared mode and
            // counter.
            BoxLayouts.box(PointerInput.pointerInput(fillMaxSize, UnitValue.INSTANCE, tapInput), composer, 0);
            PlaybackStatus overlayStatus = state.status;
            EpisodeInfo noEpisode = null;
            ErrorInfo error = state.errorDetail;
            boolean isExoPlayer = state.engine == PlayerEngine.EXOPLAYER;
            // A next item counts only when the current item also has episode data. The same
            // condition gates nextUpCard below and hides the ended label in statusOverlay.
            boolean hasNextItem = next != null && (current != null ? current.episode : null) != null;
            BoxAlign center = UiConstants.center;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            UiModifier centered = boxScope.align(center);
            int commandChanged = commandBits == 2048 ? 1 : 0;
            Object openAction = composer.rememberedValue();
            // The open-externally action wraps onCommand and is rebuilt only when onCommand's
            // field reports a change.
            if (commandChanged != 0 || openAction == empty) {
                openAction = new ExternalOpenAction(onCommand, 4);
                composer.updateRememberedValue(openAction);
            }
            Block0 onOpenExternally = (Block0) openAction;
            int shiftedExtra = dirtyExtra << 6;
            statusOverlay(overlayStatus, canOpenRef, error, isExoPlayer, onRetry, onSwitchPlayer, onReload, onOpenExternally, onBack,
                    centered, hasNextItem, composer,
                    dirty >> 12 & 0xe000 | shiftedExtra & 0x70000 | shiftedExtra & 0x380000 | dirty << 18 & 0xe000000);
            if (CoreUtils.areEqual(status, EndedStatus.INSTANCE) && next != null
                    && (current != null ? current.episode : noEpisode) != null) {
                composer.startReplaceGroup(-322298366);
                nextUpCard(next, onPlayNext, onBack, boxScope.align(UiConstants.bottomCenter), composer, dirtyExtra >> 15 & 0x70 | backBits);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-322163826);
                composer.end(false);
            }
            // The banner is visible only while the mode equals BANNER, which is also the starting
            // mode.
            boolean bannerVisible = (OverlayMode) modeRef.getValue() == usedMode;
            UiModifier topCenter = boxScope.align(UiConstants.topCenter);
            EnterSpec bannerFadeIn = Transitions.fadeIn();
            Object bannerEnterOffsets = composer.rememberedValue();
            if (bannerEnterOffsets == empty) {
                bannerEnterOffsets = new SlideOffsets(15);
                composer.updateRememberedValue(bannerEnterOffsets);
            }
            Block1 bannerEnterOffset = (Block1) bannerEnterOffsets;
            Map thresholds = VisibilityThresholds.map;
            AnimSpec bannerEnterSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition bannerEnterSlide = new SlideTransition(bannerEnterOffset, 1);
            EnterSpec bannerEnter = bannerFadeIn.plus(new EnterSpec(new TransitionSpec(null, new SlideSpec(bannerEnterSlide, bannerEnterSpring), null, null, 125)));
            ExitSpec bannerFadeOut = Transitions.fadeOut();
            Object bannerExitOffsets = composer.rememberedValue();
            if (bannerExitOffsets == empty) {
                bannerExitOffsets = new SlideOffsets(16);
                composer.updateRememberedValue(bannerExitOffsets);
            }
            Block1 bannerExitOffset = (Block1) bannerExitOffsets;
            AnimSpec bannerExitSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition bannerExitSlide = new SlideTransition(bannerExitOffset, 3);
            long clock;
            UiKit.animatedVisibility(bannerVisible, topCenter, bannerEnter,
                    bannerFadeOut.plus(new ExitSpec(new TransitionSpec(null, new SlideSpec(bannerExitSlide, bannerExitSpring), null, null, 125))),
                    null, InternalSupport.rememberLambda(1352551676, new BannerContent(state, canOpenRef, clock = clockNow), composer),
                    composer, 200064);
            // The controls fade in and out without sliding and fill the screen. They receive the
            // focus handle, the callbacks, and the shared mode and counter.
            UiKit.animatedVisibility((OverlayMode) modeRef.getValue() == OverlayMode.CONTROLS, fillMaxSize, Transitions.fadeIn(),
                    Transitions.fadeOut(), null,
                    InternalSupport.rememberLambda(-1626297051, new ControlsContent(canOpenRef, onPlayPause, state, clock, controlsFocus,
                            onCommand, onShowPanel, onSeek, onSeekPreview, onPrevious, onSelectOption, modeRef, counterRef), composer),
                    composer, 200112);
            // The panel is visible only in PANEL mode. Like the banner, it fades and slides with
            // springs, and each SlideOffsets object is remembered once so its identity stays fixed
            // across recompositions.
            boolean panelVisible = (OverlayMode) modeRef.getValue() == OverlayMode.PANEL;
            EnterSpec panelFadeIn = Transitions.fadeIn();
            Object panelEnterOffsets = composer.rememberedValue();
            if (panelEnterOffsets == empty) {
                panelEnterOffsets = new SlideOffsets(13);
                composer.updateRememberedValue(panelEnterOffsets);
            }
            Block1 panelEnterOffset = (Block1) panelEnterOffsets;
            Map panelEnterThresholds = VisibilityThresholds.map;
            AnimSpec panelEnterSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition panelEnterSlide = new SlideTransition(panelEnterOffset, 0);
            EnterSpec panelEnter = panelFadeIn.plus(new EnterSpec(new TransitionSpec(null, new SlideSpec(panelEnterSlide, panelEnterSpring), null, null, 125)));
            ExitSpec panelFadeOut = Transitions.fadeOut();
            Object panelExitOffsets = composer.rememberedValue();
            if (panelExitOffsets == empty) {
                panelExitOffsets = new SlideOffsets(14);
                composer.updateRememberedValue(panelExitOffsets);
            }
            Block1 panelExitOffset = (Block1) panelExitOffsets;
            Map panelExitThresholds = VisibilityThresholds.map;
            AnimSpec panelExitSpring = CoreUtils.spring(1, new IntOffsetValue(4294967297L));
            SlideTransition panelExitSlide = new SlideTransition(panelExitOffset, 2);
            UiKit.animatedVisibility(panelVisible, fillMaxSize, panelEnter,
                    panelFadeOut.plus(new ExitSpec(new TransitionSpec(null, new SlideSpec(panelExitSlide, panelExitSpring), null, null, 125))),
                    null, InternalSupport.rememberLambda(1550489732, new PanelContent(state, clock, onSelectItem, onTrackAction), composer),
                    composer, 200112);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's initialMode is handed on to the restart block
            // unchanged.
            usedMode = initialMode;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerScreenRestart(state, onPlayPause, onBack, onCommand, onShowPanel, onSeek, onPrevious,
                    onSelectOption, onRetry, onSelectItem, onTrackAction, content, usedMode, onSwitchPlayer, onReload, onSeekPreview,
                    onPlayNext, changed);
        }
    }

    /**
     * Selects the option that lies step places from the current selection, wrapping at both ends,
     * and passes its key to onSelect. An empty list does nothing, and a selection that is not
     * found counts from index 0. With three options, the selection at 0 and step -1, the target is
     * -1 and option 2 is chosen; step 4 from 0 chooses option 1.
     */
    public static final void cycleOption(Block1 onSelect, MutableValue state, int step) {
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
    public static final void showOverlay(MutableValue overlayMode, MutableIntValue interactionCount, OverlayMode mode) {
        overlayMode.setValue(mode);
        interactionCount.setIntValue(interactionCount.getIntValue() + 1);
    }

    /**
     * Draws the title bar for the current item inside a full-width box. The preview frame is
     * looked up whenever a preview source exists, and showPreview is passed on to TitleBarContent.
     * With no current item, the function registers its restart block, tagged 0, and returns before
     * drawing.
     */
    public static final void titleBar(PlayerUiState state, boolean showPreview, long positionMs, UiComposer composer, int changed) {
        composer.startRestartGroup(-813105670);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedBoolean(showPreview) ? 32 : 16)
                | (composer.changedLong(positionMs) ? 256 : 128);
        RestartScope scope;
        TitleBarRestart restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            MediaItemInfo current = state.currentItem;
            if (current == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new TitleBarRestart(state, showPreview, positionMs, changed, 0);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            PreviewSource previews = state.previewSource;
            PreviewFrame frame = previews != null ? previews.frameAt(current, positionMs) : null;
            UiFunctions.boxWithConstraints(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), null,
                    InternalSupport.rememberLambda(-1796670384,
                            new TitleBarContent(dimensions, frame, strings, typography, positionMs, showPreview, current), composer),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new TitleBarRestart(state, showPreview, positionMs, changed, 1);
        scope.updateBlock = restart;
    }

    /**
     * Shows a card for the next item with a countdown starting at 10, a line joining the episode
     * code and title, and Play Now and Cancel buttons. The countdown resets to 10 whenever item
     * reports a change. The countdown task is keyed on item, so a new item restarts it.
     */
    public static final void nextUpCard(MediaItemInfo item, Block0 onPlayNow, Block0 onCancel, UiModifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(1632225348);
        int dirtyItem = changed | (composer.changed(item) ? 4 : 2);
        int dirty = ((changed & 0x30) == 0 ? dirtyItem | (composer.changedInstance(onPlayNow) ? 32 : 16) : dirtyItem)
                | (composer.changedInstance(onCancel) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            int itemChanged = (dirty & 0xe) != 4 ? 0 : 1;
            Object rememberedCountdown = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            if (itemChanged != 0 || rememberedCountdown == empty) {
                rememberedCountdown = new MutableIntValue(10);
                composer.updateRememberedValue(rememberedCountdown);
            }
            MutableIntValue countdown = (MutableIntValue) rememberedCountdown;
            Object rememberedFocus = composer.rememberedValue();
            FocusHandle focus = (FocusHandle) (rememberedFocus == empty ? ComposeHelpers.rememberFocusHandle(composer) : rememberedFocus);
            boolean countdownChanged = composer.changed(countdown);
            int playBits = dirty & 0x70;
            // The countdown task is rebuilt when onPlayNow reports a change or the countdown
            // object is new. It receives the same focus handle as the Play Now button.
            boolean invalid = playBits == 32 | countdownChanged;
            Object countdownTask = composer.rememberedValue();
            if (invalid || countdownTask == empty) {
                CountdownTask task = new CountdownTask(onPlayNow, focus, countdown, null, 6);
                composer.updateRememberedValue(task);
                countdownTask = task;
            }
            Effects.launchedEffect((Block2) countdownTask, composer, item);
            float margin = dimensions.margin;
            float spacing = dimensions.spacingSmall;
            float corner = dimensions.cornerRadius;
            // The margin is applied outside the 460 width limit and the clip, and the inner
            // padding after the background and border. The padding therefore lies inside the
            // visible card.
            UiModifier clipped = CoreUtils.clip(SizeModifiers.widthIn(Paddings.all(modifier, margin), 0.0F, 460.0F, 1), Shapes.rounded(corner));
            UiModifier padded = Paddings.all(UiKit.border(Backgrounds.background(StopEntry.withAlpha(0.95F, PlayerColors.surface), clipped),
                    1.0F, PlayerColors.outline, Shapes.rounded(corner)), dimensions.padding);
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(2.0F + spacing, new Checks(6)), UiConstants.start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = UiConstants.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
            NodeUpdater.set(setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            String countdownText = strings.nextCountdown(countdown.getIntValue());
            TextStyleSpec titleStyle = typography.title;
            TextRenderer.text(countdownText, null, PlayerColors.onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            EpisodeInfo episode = item.episode;
            // With episode data the label is the episode code and the title joined by a middle
            // dot. When the episode part or the title is null, only the remaining part is shown.
            String label = CollectionUtils.joinToString(SharedFunctions.listOfNotNull(new String[]{
                    episode != null ? strings.episodeCode(episode.season, episode.episode) : null, item.title}),
                    " \u00b7 ", null, null, null, 62);
            TextStyleSpec bodyStyle = typography.body;
            TextRenderer.text(label, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 2, false, 2, 0, bodyStyle, composer, 0, 24960, 110586);
            RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(spacing + 4.0F, new Checks(6)), UiConstants.centerVertically, composer, 0);
            int rowHashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocals = composer.currentLocalMap();
            UiModifier rowModifier = UiKit.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocals);
            ComposeHelpers.setCompositeKeyHash(rowHashCode, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowModifier);
            String playNow = strings.playNowLabel();
            IconSet iconSet = PlayerIcons.defaultSet;
            Controls.actionButton(playNow, onPlayNow, null, PlayerIcons.forwardIcon(), null, true, false, focus, false, composer,
                    playBits | 0xc30000, 340);
            Controls.actionButton(strings.cancelLabel(), onCancel, null, null, null, false, false, null, false, composer,
                    dirty >> 3 & 0x70, 508);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new NextUpRestart(item, onPlayNow, onCancel, modifier, changed, 3);
        }
    }

    /**
     * Draws a rounded, translucent strip holding three key hints, for play/pause, seek and menu.
     * Each hint is a row with the key name followed by its action text.
     */
    public static final void shortcutHints(UiModifier modifier, UiComposer composer, int changed) {
        NodeSetter setModifier = UiConstants.setModifier;
        NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
        NodeSetter setLocalMap = UiConstants.setLocalMap;
        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
        VerticalAlign centerVertically = UiConstants.centerVertically;
        composer.startRestartGroup(-420480334);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            TypographySet typography = (TypographySet) composer.consume(ThemeLocals.typography);
            float corner = dimensions.cornerRadius;
            float padding = dimensions.padding;
            UiModifier clipped = CoreUtils.clip(modifier, Shapes.rounded(corner));
            UiModifier padded = Paddings.symmetric(Backgrounds.background(StopEntry.withAlpha(0.92F, PlayerColors.surface), clipped),
                    padding, dimensions.spacingSmall + 2.0F);
            RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(padding, new Checks(6)), centerVertically, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, locals);
            NodeUpdater.set(setCompositeKeyHash, composer, hashCode);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(setModifier, composer, materialized);
            composer.startReplaceGroup(15693993);
            LabelPair[] hints = new LabelPair[3];
            String playPauseKey = strings.playPauseKey();
            String playPauseHint = strings.playPauseHint();
            hints[0] = new LabelPair(playPauseKey, playPauseHint);
            String seekKey = strings.seekKey();
            String seekHint = strings.seekHint();
            hints[1] = new LabelPair(seekKey, seekHint);
            String menuKey = strings.menuKey();
            String menuHint = strings.menuHint();
            hints[2] = new LabelPair(menuKey, menuHint);
            // Each hint emits a nested row node, and end(true) must close it before the next hint
            // starts. The whole loop sits in one replace group.
            for (LabelPair hint : (List<LabelPair>) SharedFunctions.listOf(hints)) {
                String key = (String) hint.first;
                String action = (String) hint.second;
                RowPolicy hintPolicy = RowLayouts.measurePolicy(CoroutineLauncher.threeInt, centerVertically, composer, 0);
                int hintHashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap hintLocals = composer.currentLocalMap();
                UiModifier hintModifier = UiKit.materializeModifier(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, hintPolicy);
                NodeUpdater.set(setLocalMap, composer, hintLocals);
                NodeUpdater.set(setCompositeKeyHash, composer, hintHashCode);
                NodeUpdater.applyCompositeKeyHash(composer);
                NodeUpdater.set(setModifier, composer, hintModifier);
                TextStyleSpec keyStyle = typography.label;
                TextRenderer.text(key, null, PlayerColors.onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, keyStyle, composer, 0, 0, 131066);
                String actionText = " " + action;
                TextStyleSpec actionStyle = typography.body;
                TextRenderer.text(actionText, null, PlayerColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, actionStyle, composer, 0, 0, 131066);
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ModifierRestart(modifier, changed, 2);
        }
    }

    /**
     * Draws a focusable seek bar that accepts taps and drags. When the remembered drag fraction is
     * non-null, it is shown instead of fraction. Focus, tracked through the remembered interaction
     * source, makes the bar 8 thick instead of 5.
     */
    public static final void seekBar(float fraction, long durationMs, Block1 onSeek, Block1 onKey, UiModifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(2019641356);
        int dirty = changed | (composer.changedFloat(fraction) ? 4 : 2) | (composer.changedLong(durationMs) ? 32 : 16)
                | (composer.changedInstance(onSeek) ? 256 : 128) | (composer.changedInstance(onKey) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            PlayerStrings strings = (PlayerStrings) composer.consume(StringLocals.current);
            Object rememberedInteractions = composer.rememberedValue();
            ZeroIntBox empty = ComposerSentinels.EMPTY;
            if (rememberedInteractions == empty) {
                rememberedInteractions = new InteractionTracker();
                composer.updateRememberedValue(rememberedInteractions);
            }
            InteractionTracker interactions = (InteractionTracker) rememberedInteractions;
            MutableValue focused = InputHelpers.collectIsFocused(interactions, composer, 6);
            Object rememberedDrag = composer.rememberedValue();
            if (rememberedDrag == empty) {
                rememberedDrag = States.mutableState(null);
                composer.updateRememberedValue(rememberedDrag);
            }
            MutableValue dragFraction = (MutableValue) rememberedDrag;
            Float dragged = (Float) dragFraction.getValue();
            float shownFraction = dragged != null ? dragged.floatValue() : fraction;
            DimensionSet dimensions = (DimensionSet) composer.consume(ThemeLocals.dimensions);
            UiModifier sized = SizeModifiers.height(modifier, dimensions.iconSmall * 1.4F);
            boolean stringsChanged = composer.changedInstance(strings);
            Object semanticsBlock = composer.rememberedValue();
            if (stringsChanged || semanticsBlock == empty) {
                semanticsBlock = new SemanticsBlock(27, strings);
                composer.updateRememberedValue(semanticsBlock);
            }
            UiModifier withSemantics = Semantics.semantics(sized, (Block1) semanticsBlock);
            int keyChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            // The key handler is rebuilt only when onKey reports a change.
            if (keyChanged != 0 || keyHandler == empty) {
                keyHandler = new SeekKeyHandler(onKey, 0);
                composer.updateRememberedValue(keyHandler);
            }
            UiModifier focusable = UiHelpers.focusable(UiKit.onKeyEvent(withSemantics, (Block1) keyHandler), true, interactions);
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
            UiModifier withTap = PointerInput.pointerInput(focusable, tapKey, (PointerInputEventHandler) tapHandler);
            Long dragKey = durationMs;
            int dragChanged = (durationBits == 32 ? 1 : 0) | (seekBits == 256 ? 1 : 0);
            Object dragHandler = composer.rememberedValue();
            if (dragChanged != 0 || dragHandler == empty) {
                dragHandler = new SeekDragHandler(dragFraction, onSeek, durationMs);
                composer.updateRememberedValue(dragHandler);
            }
            UiModifier withDrag = PointerInput.pointerInput(withTap, dragKey, (PointerInputEventHandler) dragHandler);
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.centerStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocalMap();
            UiModifier materialized = UiKit.materializeModifier(composer, withDrag);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(UiConstants.setLocalMap, composer, locals);
            Integer hash = hashCode;
            NodeUpdater.set(UiConstants.setCompositeKeyHash, composer, hash);
            NodeUpdater.applyCompositeKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Controls.progressBar(shownFraction, SizeModifiers.fillMaxWidth(base, 1.0F),
                    ((Boolean) focused.getValue()).booleanValue() ? 8.0F : 5.0F, composer, 48, 0);
            UiFunctions.boxWithConstraints(SizeModifiers.fillMaxWidth(base, 1.0F), null,
                    InternalSupport.rememberLambda(-1572429592, new SeekBarLabel(dimensions, shownFraction, focused), composer),
                    composer, 3078, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SeekBarRestart(fraction, durationMs, onSeek, onKey, modifier, changed);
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
        return CollectionUtils.joinToString(SharedFunctions.listOfNotNull(new String[]{
                boxedNumber != null ? String.valueOf(boxedNumber.intValue()) : none, item.title}), " \u00b7 ",
                null, null, null, 62);
    }
}
