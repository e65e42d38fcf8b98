package unnamed;

/**
 * Why playback failed, from the player's error code: no connection (NETWORK), an HTTP error status
 * (SERVER_REFUSED), a missing file (NOT_FOUND), a decoder failure (DECODER), unreadable media
 * (FORMAT), anything else (OTHER), or no error reported at all (NO_RESPONSE). ENGINE_UNAVAILABLE is
 * the VLC engine's: libVLC could not be built. Its position among the values is not known from
 * the code.
 */
public enum ErrorKind { NETWORK, SERVER_REFUSED, NOT_FOUND, DECODER, FORMAT, OTHER, NO_RESPONSE, ENGINE_UNAVAILABLE }
