package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the settings screen shows (s03 in the obfuscated files; AccountScreenContent and
 * ChartTooltipContent name it SeriesSpec), read once per composition from the view model. The
 * obfuscated files read its fields by letter: a device, b session, c plan, d selectedAccount,
 * e accountStatus, g playlists, h hasPin, j lockableGroups, l playerEngine, m scaleMode,
 * n bufferSize, o now. No reader of f, i or k is in the tree; language, which the section switch
 * written for AppUtils.Tabs reads, is given f, and the locked groups, which the parental list
 * (AccountListContent, missing from the tree, which gets this state and no other source of locks)
 * reads, are given k.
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
    /** The selected account's status, null without account info. */
    public final AccountStatus accountStatus;
    /** The language of the texts, which the language section marks. */
    public final AppLanguage language;
    /** Every playlist account, in the stored order. */
    public final List<PlaylistAccount> playlists;
    /** Whether a parental PIN is set. */
    public final boolean hasPin;
    /** The catalogue's groups of each content type, which the parental list locks; empty before a catalogue loads. */
    public final Map<ContentType, List<Object>> lockableGroups;
    /** The keys of the groups the selected playlist locks (PlaylistUtils.keyOf); empty without a playlist. */
    public final Set<String> lockedGroups;
    public final PlayerEngine playerEngine;
    public final VideoScaleMode scaleMode;
    public final ContentRef bufferSize;
    /** The time the state was read at (ms), against which expiry dates are shown. */
    public final long now;

    public SeriesSpec(DeviceInfo device, SessionInfo session, SessionMode plan, PlaylistAccount selectedAccount,
            AccountStatus accountStatus, AppLanguage language, List<PlaylistAccount> playlists, boolean hasPin,
            Map<ContentType, List<Object>> lockableGroups, Set<String> lockedGroups, PlayerEngine playerEngine, VideoScaleMode scaleMode,
            ContentRef bufferSize, long now) {
        this.device = device;
        this.session = session;
        this.plan = plan;
        this.selectedAccount = selectedAccount;
        this.accountStatus = accountStatus;
        this.language = language;
        this.playlists = playlists;
        this.hasPin = hasPin;
        this.lockableGroups = lockableGroups;
        this.lockedGroups = lockedGroups;
        this.playerEngine = playerEngine;
        this.scaleMode = scaleMode;
        this.bufferSize = bufferSize;
        this.now = now;
    }
}
