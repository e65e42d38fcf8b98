/*
 * Media items are kept as a map from key to PlaybackRequest and round-trip through a JSON array of
 * objects. parseMediaItems builds the map from text, and serializeMediaItems turns the map's
 * values back into text. writeJsonFile writes that text to a sibling .tmp file and then renames it
 * over the target.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless static helpers for the media-item JSON of progress.json: parse, serialize, and write
 * through a temp file.
 */
public abstract class RangeUtils {
    /**
     * Missing parent directories are created first; when the file has no parent, the temp file is
     * resolved from the name alone. Any exception while serializing, writing or renaming is
     * caught, so the method returns normally whatever happens.
     */
    public static void writeJsonFile(File file, Map map) {
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
            FilesKt.writeText(tempFile, RangeUtils.serializeMediaItems(map), Charsets.UTF_8);
            // If the rename fails, the old file is deleted and the rename is tried once more; a
            // second failure leaves the .tmp file in place.
            if (!tempFile.renameTo(file)) {
                file.delete();
                tempFile.renameTo(file);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Throws JSONException when the text is not a JSON array. Within the array, entries that are
     * not objects, or whose key is missing or empty, are skipped. A later entry with the same key
     * replaces an earlier one.
     */
    public static HashMap parseMediaItems(String str) throws JSONException {
        JSONArray jSONArray = new JSONArray(str);
        HashMap hashMap = new HashMap<>(jSONArray.length() * 2);
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String key = optJSONObject.optString("key");
                SeriesRef seriesRef = null;
                if (key.length() <= 0) {
                    key = null;
                }
                if (key != null) {
                    JSONObject episodeObject = optJSONObject.optJSONObject("ep");
                    // This is a linear search of ContentType by exact enum name. A missing or
                    // unmatched kind, such as "movie" in lower case, falls back to MOVIE.
                    Iterator<ContentType> iterator = Arrays.asList(ContentType.values()).iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((ContentType) found).name(), optJSONObject.optString("kind")));
                    ContentType contentType = (ContentType) found;
                    if (contentType == null) {
                        contentType = ContentType.MOVIE;
                    }
                    String title = optJSONObject.optString("title");
                    String url = optJSONObject.optString("url");
                    String logo = optJSONObject.optString("logo");
                    // Empty strings become null for optional fields, which matches the writer
                    // omitting a null logo, id or episode logo.
                    String logoOrNull = logo.length() > 0 ? logo : null;
                    String group = optJSONObject.optString("group");
                    // An empty or missing group is replaced by the default group label, and
                    // episode groups get the same default.
                    if (group.length() == 0) {
                        group = "Sans cat\u00e9gorie";
                    }
                    // Missing or non-numeric numbers read as 0 through optLong and optInt.
                    long pos = optJSONObject.optLong("pos");
                    long dur = optJSONObject.optLong("dur");
                    long at = optJSONObject.optLong("at");
                    // Only items that carry an ep object get a SeriesRef; otherwise the episode
                    // stays null.
                    if (episodeObject != null) {
                        String episodeKey = episodeObject.optString("key");
                        String name = episodeObject.optString("name");
                        String id = episodeObject.optString("id");
                        String idOrNull = id.length() > 0 ? id : null;
                        int season = episodeObject.optInt("season");
                        int episode = episodeObject.optInt("episode");
                        String episodeLogo = episodeObject.optString("logo");
                        String episodeLogoOrNull = episodeLogo.length() > 0 ? episodeLogo : null;
                        String episodeGroup = episodeObject.optString("group");
                        String episodeGroupOrDefault = episodeGroup.length() == 0 ? "Sans cat\u00e9gorie" : episodeGroup;
                        seriesRef = new SeriesRef(episodeKey, name, idOrNull, season, episode, episodeLogoOrNull, episodeGroupOrDefault);
                    }
                    hashMap.put(key, new PlaybackRequest(key, contentType, title, url, logoOrNull, group, pos, dur, at, seriesRef));
                }
            }
        }
        return hashMap;
    }

    /**
     * The array follows the map's value iteration order, so it need not match the parsed order.
     * The map's own keys are not written, only each item's key field.
     */
    public static String serializeMediaItems(Map map) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        for (PlaybackRequest playbackRequest : (Collection<PlaybackRequest>) map.values()) {
            JSONObject put = new JSONObject().put("key", playbackRequest.key).put("kind", playbackRequest.kind.name()).put("title", playbackRequest.title).put("url", playbackRequest.url).put("group", playbackRequest.group).put("pos", playbackRequest.pos).put("dur", playbackRequest.dur).put("at", playbackRequest.at);
            String str = playbackRequest.logo;
            // Null optional strings are left out rather than written, so parsing reads them back
            // as empty and turns them into null again.
            if (str != null) {
                put.put("logo", str);
            }
            SeriesRef seriesRef = playbackRequest.episode;
            if (seriesRef != null) {
                JSONObject group = new JSONObject().put("key", seriesRef.key).put("name", seriesRef.name).put("season", seriesRef.season).put("episode", seriesRef.episode).put("group", seriesRef.group);
                String str2 = seriesRef.id;
                if (str2 != null) {
                    group.put("id", str2);
                }
                String str3 = seriesRef.logo;
                if (str3 != null) {
                    group.put("logo", str3);
                }
                put.put("ep", group);
            }
            jSONArray.put(put);
        }
        String jSONArray2 = jSONArray.toString();
        jSONArray2.getClass();
        return jSONArray2;
    }
}
