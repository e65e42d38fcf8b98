/*
 * Declares the fixed preference keys as shared static constants, each wrapping one string name and
 * grouped by topic. It also offers a factory for per-playlist favorites keys and a list gathering
 * the six playlist source keys so callers can handle them as a set.
 */
package unnamed;

import java.util.List;

public abstract class PrefKeys {
	// Device and license
	public static final PrefKey deviceMac = new PrefKey("device_mac");
	public static final PrefKey deviceKey = new PrefKey("device_key");
	public static final PrefKey trialStartedAt = new PrefKey("trial_started_at");
	public static final PrefKey licensePlan = new PrefKey("license_plan");
	public static final PrefKey licenseEndsAt = new PrefKey("license_ends_at");
	public static final PrefKey licenseVerifiedAt = new PrefKey("license_verified_at");

	// Playlists
	public static final PrefKey playlistsV1 = new PrefKey("playlists_v1");
	public static final PrefKey activePlaylist = new PrefKey("active_playlist");
	public static final PrefKey playlistsRev = new PrefKey("playlists_rev");
	public static final PrefKey playlistsChange = new PrefKey("playlists_change");
	public static final PrefKey playlistsSyncedChange = new PrefKey("playlists_synced_change");

	// Settings
	public static final PrefKey parentalCode = new PrefKey("parental_code");
	public static final PrefKey language = new PrefKey("language");
	public static final PrefKey videoFormat = new PrefKey("video_format");
	public static final PrefKey playerEngine = new PrefKey("player_engine");
	public static final PrefKey bufferSize = new PrefKey("buffer_size");

	// Playlist source settings
	public static final PrefKey playlistType = new PrefKey("playlist_type");
	public static final PrefKey playlistM3uUrl = new PrefKey("playlist_m3u_url");
	public static final PrefKey xtreamServer = new PrefKey("xtream_server");
	public static final PrefKey xtreamUsername = new PrefKey("xtream_username");
	public static final PrefKey xtreamPassword = new PrefKey("xtream_password");
	public static final PrefKey xtreamFormat = new PrefKey("xtream_format");

	// Favorites
	public static final PrefKey favorites = new PrefKey("favorites");
	/**
	 * Builds a new key on every call by appending the argument to "favorites_", so "abc" yields
	 * "favorites_abc". String.concat throws NullPointerException when playlistKey is null.
	 */
	public static PrefKey favoriteKey(String playlistKey) {
		return new PrefKey("favorites_".concat(playlistKey));
	}

	/**
	 * Lists the six source keys in declaration order. Static fields initialise top to bottom, so
	 * these keys must stay declared above this field, or the list would hold nulls.
	 */
	public static final List sourceKeys = ListHelper.asList(new PrefKey[]{
		playlistType, playlistM3uUrl, xtreamServer, xtreamUsername, xtreamPassword, xtreamFormat
	});
}
