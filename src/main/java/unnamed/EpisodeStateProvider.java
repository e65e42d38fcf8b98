package unnamed;

/**
 * Gives the state attached to each episode item of a series, by season and episode number.
 */
public interface EpisodeStateProvider {
    EpisodeState stateFor(int season, int episode);
}
