package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What choosing a card runs once playback is allowed (ComposeLambda case 4 hands it to
 * AccountViewModel.requestPlayback): the player plays the card's list from the card's index.
 * DispatchLambda's default case hands it a resumed movie, alone in its list.
 */
public final class PlayFromList implements Function0<Unit> {
    private final PlayerController player;
    private final List<StreamItem> items;
    private final int index;

    public PlayFromList(PlayerController player, List<StreamItem> items, int index) {
        this.player = player;
        this.items = items;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        player.playList(items, index);
        return Unit.INSTANCE;
    }
}
