/*
 * Declares the fixed preference keys as shared static constants, each wrapping one string name and
 * grouped by topic. It also offers a factory for per-playlist favorites keys and a list gathering
 * the six playlist source keys so callers can handle them as a set.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import java.util.Arrays;
import java.util.List;

public abstract class PrefKeys {
	// Device and license
	public static final Preferences.Key deviceMac = new Preferences.Key("device_mac");
	public static final Preferences.Key deviceKey = new Preferences.Key("device_key");
	public static final Preferences.Key trialStartedAt = new Preferences.Key("trial_started_at");
	public static final Preferences.Key licensePlan = new Preferences.Key("license_plan");
	public static final Preferences.Key licenseEndsAt = new Preferences.Key("license_ends_at");
	public static final Preferences.Key licenseVerifiedAt = new Preferences.Key("license_verified_at");

	// Playlists
	public static final Preferences.Key playlistsV1 = new Preferences.Key("playlists_v1");
	public static final Preferences.Key activePlaylist = new Preferences.Key("active_playlist");
	public static final Preferences.Key playlistsRev = new Preferences.Key("playlists_rev");
	public static final Preferences.Key playlistsChange = new Preferences.Key("playlists_change");
	public static final Preferences.Key playlistsSyncedChange = new Preferences.Key("playlists_synced_change");

	// Settings
	public static final Preferences.Key parentalCode = new Preferences.Key("parental_code");
	public static final Preferences.Key language = new Preferences.Key("language");
	public static final Preferences.Key videoFormat = new Preferences.Key("video_format");
	public static final Preferences.Key playerEngine = new Preferences.Key("player_engine");
	public static final Preferences.Key bufferSize = new Preferences.Key("buffer_size");

	// Playlist source settings
	public static final Preferences.Key playlistType = new Preferences.Key("playlist_type");
	public static final Preferences.Key playlistM3uUrl = new Preferences.Key("playlist_m3u_url");
	public static final Preferences.Key xtreamServer = new Preferences.Key("xtream_server");
	public static final Preferences.Key xtreamUsername = new Preferences.Key("xtream_username");
	public static final Preferences.Key xtreamPassword = new Preferences.Key("xtream_password");
	public static final Preferences.Key xtreamFormat = new Preferences.Key("xtream_format");

	// Favorites
	public static final Preferences.Key favorites = new Preferences.Key("favorites");
	/**
	 * Builds a new key on every call by appending the argument to "favorites_", so "abc" yields
	 * "favorites_abc". String.concat throws NullPointerException when playlistKey is null.
	 */
	public static Preferences.Key favoriteKey(String playlistKey) {
		return new Preferences.Key("favorites_".concat(playlistKey));
	}

	/**
	 * Lists the six source keys in declaration order. Static fields initialise top to bottom, so
	 * these keys must stay declared above this field, or the list would hold nulls.
	 */
	public static final List sourceKeys = Arrays.asList(new Preferences.Key[]{
		playlistType, playlistM3uUrl, xtreamServer, xtreamUsername, xtreamPassword, xtreamFormat
	});
}
