/*
 * Applies each of several ParamsAction objects to the same PlaybackParams in array order. An empty
 * array does nothing.
 */
package unnamed;

public final class CompositeAction implements ParamsAction {
    public final ParamsAction[] actions;

    public CompositeAction(ParamsAction[] actions) {
        this.actions = actions;
    }

    @Override
    public final void apply(PlaybackParams playbackParams) {
        for (ParamsAction action : this.actions) {
            action.apply(playbackParams);
        }
    }
}
