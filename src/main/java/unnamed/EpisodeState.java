package unnamed;

/**
 * Watch state of a series episode, attached to its StreamItem.
 */
public class EpisodeState {
}
