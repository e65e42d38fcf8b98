/*
 * Builds player API, XMLTV, live and movie URLs from a server base plus a username and password,
 * and serves as a value object. Query strings use VodUtils.encodeUrl, while path segments use
 * encodeUrlPathSegment. Live URLs take their extension from format, and movie URLs from a cleaned
 * container extension with mp4 as the fallback. getCacheKey, equals and hashCode depend on the
 * same four fields.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class XtreamCredentials implements PlaylistSource {
    public final String server;
    public final String username;
    public final String password;
    public final StreamFormat format;

    public XtreamCredentials(String server, String username, String password, StreamFormat format) {
        // getClass rejects a null server, username or password with a NullPointerException; format
        // gets no such check.
        server.getClass();
        username.getClass();
        password.getClass();
        this.server = server;
        this.username = username;
        this.password = password;
        this.format = format;
    }

    /**
     * server is prepended unchanged and credentials go through encodeUrl; a null action leaves out
     * the parameter, otherwise action is appended without encoding.
     */
    public final String buildPlayerApiUrl(String action) {
        StringBuilder url = new StringBuilder()
                .append(this.server)
                .append("/player_api.php?username=")
                .append(VodUtils.encodeUrl(this.username))
                .append("&password=")
                .append(VodUtils.encodeUrl(this.password));
        if (action != null) {
            url.append("&action=").append(action);
        }
        return url.toString();
    }

    /**
     * Path form server/live/user/pass/streamId.ext, with ext taken from format.extension; streamId
     * is inserted unencoded and must be non-null.
     */
    public final String buildLiveStreamUrl(String streamId) throws UnsupportedEncodingException {
        streamId.getClass();
        String user = VodUtils.encodeUrlPathSegment(this.username);
        String pass = VodUtils.encodeUrlPathSegment(this.password);
        String ext = this.format.extension;
        return this.server + "/live/" + user + "/" + pass + "/" + streamId + "." + ext;
    }

    /**
     * Same path shape under /movie/, with the extension cleaned by getFileExtension.
     */
    public final String buildMovieStreamUrl(String streamId, String containerExtension) throws UnsupportedEncodingException {
        streamId.getClass();
        String user = VodUtils.encodeUrlPathSegment(this.username);
        String pass = VodUtils.encodeUrlPathSegment(this.password);
        String ext = getFileExtension(containerExtension);
        return this.server + "/movie/" + user + "/" + pass + "/" + streamId + "." + ext;
    }

    /**
     * Query form like buildPlayerApiUrl, but against xmltv.php and with no action.
     */
    public final String buildXmltvUrl() {
        String user = VodUtils.encodeUrl(this.username);
        String pass = VodUtils.encodeUrl(this.password);
        return this.server + "/xmltv.php?username=" + user + "&password=" + pass;
    }

    @Override
    public final String getCacheKey() {
        String fmtName = this.format.name();
        // SHA-256 hex of the four fields joined with |, after the prefix xtream|; equal fields
        // always give the same key.
        return VodUtils.sha256Hex("xtream|" + this.server + "|" + this.username + "|" + this.password + "|" + fmtName);
    }

    /**
     * Trims raw and keeps what follows its last dot, or the whole trimmed text when there is no
     * dot; an empty result or null input falls back to mp4. Examples: " .mkv " gives mkv, ts gives
     * ts, and video. gives mp4.
     */
    public static String getFileExtension(String raw) {
        if (raw != null) {
            String trimmed = StringsKt.trim((CharSequence) raw).toString();
            if (trimmed != null) {
                String after = StringsKt.substringAfterLast(trimmed, '.', trimmed);
                if (after != null) {
                    if (after.length() <= 0) {
                        after = null;
                    }
                    if (after != null) {
                        return after;
                    }
                }
            }
        }
        return "mp4";
    }

    @Override
    public final String toString() {
        String s = "Xtream(server=" + this.server
                + ", username=" + this.username
                + ", password=" + this.password
                + ", format=" + this.format
                + ")";
        return s;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination over server, username and password, with format's
        // hash added last.
        int hash = ((this.server.hashCode() * 31 + this.username.hashCode()) * 31 + this.password.hashCode()) * 31;
        return this.format.hashCode() + hash;
    }

    @Override
    public final boolean equals(Object other) {
        // Strings compare by value and format by reference.
        if (this != other) {
            if (other instanceof XtreamCredentials) {
                XtreamCredentials that = (XtreamCredentials) other;
                if (Intrinsics.areEqual(this.server, that.server) &&
                        Intrinsics.areEqual(this.username, that.username) &&
                        Intrinsics.areEqual(this.password, that.password) &&
                        this.format == that.format) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
