/*
 * Captures every argument of one card call, so the call can be replayed later as a function of a
 * composer and an integer. invoke casts the stored items and extras back to the types its kind
 * expects, passes the other fields on unchanged and always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two composable bodies share this class: the restart blocks of the details cards. kind, fixed by
 * the constructor used, picks which CompositionLocalAccess card runs again (0 the series card
 * showSelectableList, 1 the movie card showSettingsRow), and items and extras change type with it.
 */
public final class ContentLambda2 implements Function2<Object, Object, Object> {
    /**
     * Set to 0 by the list-and-map constructor and to 1 by the PlaybackRequest-and-callback
     * constructor. Any value other than 0 takes the default branch.
     */
    public final int kind;
    public final StreamItem contentState;
    public final VodInfo layoutInfo;
    /**
     * Holds a List for kind 0 and a PlaybackRequest for kind 1. invoke casts it back according to
     * kind.
     */
    public final Object items;
    public final boolean enabledFlag;
    public final String label;
    /**
     * Holds a Map for kind 0 and a Function1 callback for kind 1, in step with items.
     */
    public final Object extras;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onLongClick;
    public final Function0 onDismiss;

    public ContentLambda2(StreamItem streamItem, VodInfo layoutInfo, List list, boolean enabledFlag, String label, Map map, boolean selected, Function0 onClick, Function1 onLongClick, Function0 onDismiss, int flags) {
        this.kind = 0;
        this.contentState = streamItem;
        this.layoutInfo = layoutInfo;
        this.items = list;
        this.enabledFlag = enabledFlag;
        this.label = label;
        this.extras = map;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Map map = (Map) this.extras;
                List list = (List) this.items;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags passed on come from the fixed value 65 through the runtime's
                // updateChangedFlags, not from changedArg.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                StreamItem streamItem = this.contentState;
                CompositionLocalAccess.showSelectableList(streamItem, this.layoutInfo, list, this.enabledFlag, this.label, map, this.selected, this.onClick, this.onLongClick, this.onDismiss, composer, changedFlags);
                return unit;
            }
            // Reached for kind 1, the only other value either constructor sets.
            default: {
                Function1 callback = (Function1) this.extras;
                PlaybackRequest playbackRequest = (PlaybackRequest) this.items;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                StreamItem streamItem = this.contentState;
                CompositionLocalAccess.showSettingsRow(streamItem, this.layoutInfo, this.enabledFlag, this.label, playbackRequest, this.selected, this.onClick, this.onLongClick, this.onDismiss, callback, composer, changedFlags);
                return unit;
            }
        }
    }

    /**
     * Unlike the first constructor, this one puts the PlaybackRequest in items and the callback in
     * extras, and takes no list or map.
     */
    public ContentLambda2(StreamItem streamItem, VodInfo layoutInfo, boolean enabledFlag, String label, PlaybackRequest playbackRequest, boolean selected, Function0 onClick, Function1 onLongClick, Function0 onDismiss, Function1 callback, int flags) {
        this.kind = 1;
        this.contentState = streamItem;
        this.layoutInfo = layoutInfo;
        this.enabledFlag = enabledFlag;
        this.label = label;
        this.items = playbackRequest;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.extras = callback;
    }
}
