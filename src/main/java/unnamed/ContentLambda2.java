package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Two composable bodies share this class. kind, fixed by the constructor used, picks which
 * FlowUtil call runs, and items and extras change type with it.
 */
public final class ContentLambda2 implements BinaryFunction {
    public final int kind;
    public final StreamItem contentState;
    public final LayoutSpec layoutInfo;
    /**
     * items is a List when kind is 0 and a PlaybackRequest when kind is 1.
     */
    public final Object items;
    public final boolean enabledFlag;
    public final String label;
    /**
     * extras is a Map when kind is 0 and a UnaryFunction callback when kind is 1.
     */
    public final Object extras;
    public final boolean selected;
    public final ValueSource onClick;
    public final UnaryFunction onLongClick;
    public final ValueSource onDismiss;

    /**
     * The flags argument is not stored by either constructor.
     */
    public ContentLambda2(StreamItem streamItem, LayoutSpec layoutInfo, List list, boolean enabledFlag, String label, Map map, boolean selected, ValueSource onClick, UnaryFunction onLongClick, ValueSource onDismiss, int flags) {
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
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                Map map = (Map) this.extras;
                List list = (List) this.items;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = FlagUtils.B(65);
                StreamItem streamItem = this.contentState;
                FlowUtil.s(streamItem, this.layoutInfo, list, this.enabledFlag, this.label, map, this.selected, this.onClick, this.onLongClick, this.onDismiss, composer, changedFlags);
                return unit;
            }
            // This branch handles kind 1; its casts hold only because the second constructor
            // filled items and extras with these types.
            default: {
                UnaryFunction callback = (UnaryFunction) this.extras;
                PlaybackRequest playbackRequest = (PlaybackRequest) this.items;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = FlagUtils.B(65);
                StreamItem streamItem = this.contentState;
                FlowUtil.n(streamItem, this.layoutInfo, this.enabledFlag, this.label, playbackRequest, this.selected, this.onClick, this.onLongClick, this.onDismiss, callback, composer, changedFlags);
                return unit;
            }
        }
    }

    /**
     * Sets kind 1; a PlaybackRequest goes into items and the callback into extras.
     */
    public ContentLambda2(StreamItem streamItem, LayoutSpec layoutInfo, boolean enabledFlag, String label, PlaybackRequest playbackRequest, boolean selected, ValueSource onClick, UnaryFunction onLongClick, ValueSource onDismiss, UnaryFunction callback, int flags) {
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
