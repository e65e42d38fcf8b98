package unnamed;

/**
 * Kind of a catalogue item. The ordinals 0, 1 and 2 are switched on by the parsers.
 */
public enum ContentType { LIVE, MOVIE, SERIES }
