package unnamed;

/**
 * The three catalogue sections, in the order of their counts: live, movies, series.
 */
public enum ContentKind { LIVE, MOVIES, SERIES }
