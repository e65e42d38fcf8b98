package unnamed;

import java.util.List;

/**
 * What the settings screen shows (s03 in the obfuscated files; AccountScreenContent and
 * ChartTooltipContent name it SeriesSpec), read once per composition from the view model. The
 * obfuscated files read its fields by letter: a device, b session, c plan, d selectedAccount,
 * g playlists, h hasPin, l playerEngine, m scaleMode, n bufferSize, o now. Letters e (the selected
 * account's status for the status card) and j (the lockable groups of each content type for the
 * parental list) are read only by sections whose parts are not in the build yet, and are not
 * written here.
 */
public final class SeriesSpec {
    /** The device identity the portal knows the device by (MAC address and key); null until stored. */
    public final DeviceInfo device;
    /** The licence and trial state; null until a trial or licence is stored. */
    public final SessionInfo session;
    /** The licence plan, null while none is stored. */
    public final SessionMode plan;
    /** The selected playlist account, null when there is none. */
    public final PlaylistAccount selectedAccount;
    /** Every playlist account, in the stored order. */
    public final List<PlaylistAccount> playlists;
    /** Whether a parental PIN is set. */
    public final boolean hasPin;
    public final PlayerEngine playerEngine;
    public final VideoScaleMode scaleMode;
    public final ContentRef bufferSize;
    /** The time the state was read at (ms), against which expiry dates are shown. */
    public final long now;

    public SeriesSpec(DeviceInfo device, SessionInfo session, SessionMode plan, PlaylistAccount selectedAccount,
            List<PlaylistAccount> playlists, boolean hasPin, PlayerEngine playerEngine, VideoScaleMode scaleMode,
            ContentRef bufferSize, long now) {
        this.device = device;
        this.session = session;
        this.plan = plan;
        this.selectedAccount = selectedAccount;
        this.playlists = playlists;
        this.hasPin = hasPin;
        this.playerEngine = playerEngine;
        this.scaleMode = scaleMode;
        this.bufferSize = bufferSize;
        this.now = now;
    }
}
