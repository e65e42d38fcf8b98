package unnamed;

/**
 * Buffer size setting of the player engines; NORMAL is the default. The engines switch on the
 * ordinal: ExoPlayer buffers 6-25 s, 15-50 s or 30-90 s ahead. Only NORMAL is named in the code;
 * the other two names are given here.
 */
public enum ContentRef { NORMAL, LARGE, EXTRA_LARGE }
