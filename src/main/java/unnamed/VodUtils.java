/*
 * Turns Xtream JSON answers into VodInfo and Episode objects and builds the encoded URLs they
 * need. parseVodInfo unwraps the "info" object and hands it to parseMovieInfo, then replaces the
 * quality label with one read from the video height. parseEpisodes walks an episode array, builds
 * each stream URL from the credentials and appends an Episode to the caller's list. All three read
 * fields through optTrimmedString and get runtimes from parseDurationMillis. Checked exceptions
 * from hashing, encoding and JSON parsing leave as they are, unwrapped, through rethrow.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers for the Xtream answers and URLs: JSON field reading, movie and episode details, URL
 * encoding and hashing, plus two Compose and lifecycle shortcuts. Holds no state; every method is
 * static.
 */
public abstract class VodUtils {
    /**
     * Hashes the UTF-8 bytes of text; the 32-byte digest becomes a 64-character string.
     */
    public static final String sha256Hex(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            // Each byte becomes two lower-case hex digits, with no separator.
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", value -> String.format("%02x", value));
        } catch (Throwable th) {
            // rethrow never returns; the throw only lets the method end without a return value.
            throw rethrow(th);
        }
    }

    /**
     * Returns null for a missing key, for JSON null, and for a string that is empty or reads
     * "null" after trimming. Numbers and booleans come back via toString (7.5 gives "7.5"); arrays and
     * objects give null.
     */
    public static String optTrimmedString(JSONObject json, String key) {
        if (json.has(key) && !json.isNull(key)) {
            Object opt = json.opt(key);
            if (opt instanceof String) {
                String trimmedString = StringsKt.trim((CharSequence) opt).toString();
                if (trimmedString.length() > 0 && !trimmedString.equals("null")) {
                    return trimmedString;
                }
            } else if ((opt instanceof Number) || (opt instanceof Boolean)) {
                return opt.toString();
            }
        }
        return null;
    }

    /**
     * Tries three fields in order and returns at the first that yields a positive length:
     * duration_secs in seconds, duration as a colon clock, episode_run_time in minutes. A zero,
     * negative or unparsable value falls through to the next field, and null comes back when none
     * works; "0" in duration_secs with "45:10" in duration gives 2710000.
     */
    public static Long parseDurationMillis(JSONObject json) {
        String seconds = optTrimmedString(json, "duration_secs");
        if (seconds != null) {
            Long parsed = StringsKt.toLongOrNull(seconds);
            // Zero and negative counts are treated as absent, like a non-numeric value.
            Long positive = parsed != null ? parsed.longValue() > 0 ? parsed : null : null;
            if (positive != null) {
                return Long.valueOf(positive.longValue() * 1000);
            }
        }
        String duration = optTrimmedString(json, "duration");
        if (duration != null) {
            char[] separators = {':'};
            // Parts that don't parse as numbers are dropped rather than rejecting the string, so
            // "1:xx:30" keeps [1, 30] and is read as minutes and seconds.
            Iterable parts = StringsKt.split(duration, separators, false, 0);
            ArrayList values = new ArrayList();
            for (String part : (Iterable<String>) parts) {
                Long value = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) part).toString());
                if (value != null) {
                    values.add(value);
                }
            }
            // Only "mm:ss" and "hh:mm:ss" forms are accepted.
            if (2 > values.size() || values.size() >= 4) {
                values = null;
            }
            if (values != null) {
                Iterator it = values.iterator();
                long total = 0;
                while (it.hasNext()) {
                    // Each step shifts the total one unit up: "01:30:15" gives ((1 × 60) + 30) ×
                    // 60 + 15 = 5415 seconds, returned as 5415000 ms.
                    total = (total * 60) + ((Number) it.next()).longValue();
                }
                if (total > 0) {
                    return Long.valueOf(total * 1000);
                }
            }
        }
        String runTime = optTrimmedString(json, "episode_run_time");
        if (runTime != null) {
            Long parsed = StringsKt.toLongOrNull(runTime);
            Long positive = parsed != null ? parsed.longValue() > 0 ? parsed : null : null;
            if (positive != null) {
                // Minutes to milliseconds: "42" gives 2520000.
                return Long.valueOf(positive.longValue() * 60000);
            }
        }
        return null;
    }

    /**
     * Returns the first lifecycle owner set on view or its ancestors (AndroidX
     * ViewTreeLifecycleOwner), or null when there is none.
     */
    public static final LifecycleOwner findLifecycleOwner(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /**
     * A snapshot state holding value, compared by equals (Compose's mutableStateOf).
     */
    public static MutableState createWrapper(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Invalid JSON throws JSONException, passed on unchanged by rethrow. A missing or non-object
     * "info" becomes an empty object, so every field falls back to streamItem or null.
     */
    public static VodInfo parseVodInfo(String json, StreamItem streamItem) {
        try {
            JSONObject info = new JSONObject(json).optJSONObject("info");
            if (info == null) {
                info = new JSONObject();
            }
            JSONObject video = info.optJSONObject("video");
            String quality = null;
            Integer height;
            String heightText;
            // optString gives an empty string for a missing key, and toIntOrNull turns that into a
            // null height.
            if (video != null && (heightText = video.optString("height")) != null) {
                height = StringsKt.toIntOrNull(heightText);
            } else {
                height = null;
            }
            VodInfo movieInfo = parseMovieInfo(info, streamItem);
            // Height thresholds: "2160" gives 4K, "1080" FHD, "720" HD; "576" or no height leaves
            // quality null, so the label comes from the stream name.
            if (height != null) {
                if (height.intValue() >= 2000) {
                    quality = "4K";
                } else if (height.intValue() >= 1000) {
                    quality = "FHD";
                } else if (height.intValue() >= 700) {
                    quality = "HD";
                }
            }
            // movieInfo is rebuilt field for field; only the quality label can differ.
            String label = quality == null ? QualityLabel.fromName(streamItem.name) : quality;
            return new VodInfo(movieInfo.plot, movieInfo.director, movieInfo.cast, movieInfo.genres, movieInfo.durationMs,
                    movieInfo.rating, movieInfo.year, movieInfo.backdropUrl, movieInfo.posterUrl, movieInfo.trailerUrl, label);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * URLEncoder does form encoding, turning spaces into '+', which a path would keep as a literal
     * plus. An input '+' is already "%2B", so the replace only touches spaces: "a b+c" gives
     * "a%20b%2Bc".
     */
    public static final String encodeUrlPathSegment(String text) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(text, "UTF-8");
        return encoded.replace("+", "%20");
    }

    /**
     * Unlike encodeUrlPathSegment, spaces stay as '+' and the checked encoding exception is passed
     * on by rethrow instead of declared.
     */
    public static final String encodeUrl(String text) {
        try {
            String encoded = URLEncoder.encode(text, "UTF-8");
            return encoded;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Appends to result and keeps what it already holds. Array entries that aren't objects or lack
     * an "id" are skipped. A missing or non-numeric season becomes defaultSeason, and a missing
     * episode number becomes 0.
     */
    public static void parseEpisodes(JSONArray episodes, int defaultSeason, XtreamCredentials credentials, StreamItem series,
            VodInfo seriesInfo, EpisodeStateProvider stateProvider, ArrayList result) throws UnsupportedEncodingException {
        String seriesName = series.name;
        int length = episodes.length();
        for (int index = 0; index < length; index++) {
            JSONObject episode = episodes.optJSONObject(index);
            if (episode != null) {
                String id = optTrimmedString(episode, "id");
                if (id != null) {
                    String seasonText = optTrimmedString(episode, "season");
                    Integer parsedSeason;
                    int season;
                    if (seasonText != null && (parsedSeason = StringsKt.toIntOrNull(seasonText)) != null) {
                        season = parsedSeason;
                    } else {
                        season = defaultSeason;
                    }
                    String episodeText = optTrimmedString(episode, "episode_num");
                    Integer parsedEpisode;
                    int episodeNumber;
                    if (episodeText != null && (parsedEpisode = StringsKt.toIntOrNull(episodeText)) != null) {
                        episodeNumber = parsedEpisode;
                    } else {
                        episodeNumber = 0;
                    }
                    JSONObject info = episode.optJSONObject("info");
                    String title = optTrimmedString(episode, "title");
                    if (title == null) {
                        // Fallback title built from the raw numbers, e.g. "Show S1 E3".
                        title = seriesName + " S" + season + " E" + episodeNumber;
                    }
                    Long durationMs = null;
                    String image;
                    // Episode image: info.movie_image, else info.cover_big, else null when info is
                    // absent or both are empty.
                    if (info == null || (image = optTrimmedString(info, "movie_image")) == null) {
                        if (info != null) {
                            image = optTrimmedString(info, "cover_big");
                        } else {
                            image = null;
                        }
                    }
                    String displayTitle;
                    // A title with no episode number in an SxxEyy marker is shown as it is, trimmed.
                    if (EpisodeMeta.of(title).episode == 0) {
                        displayTitle = StringsKt.trim((CharSequence) title).toString();
                    } else {
                        String trimmedTitle = StringsKt.trim((CharSequence) title).toString();
                        // Matches S with 1–2 digits, an optional '.', '_' or '-' with spaces, then
                        // E with 1–3 digits, in any case: "s01.E02" and "S1 - E10" both match.
                        Pattern pattern = Pattern.compile("(?i)S\\d{1,2}\\s*[._-]?\\s*E\\d{1,3}");
                        Matcher matcher = pattern.matcher(title);
                        String marker;
                        if (matcher.find(0)) {
                            marker = matcher.group();
                        } else {
                            // With an empty marker, substringAfter returns the whole trimmed
                            // title, so only leading separators are stripped below.
                            marker = "";
                        }
                        // Keep the text after the season/episode marker, without the separators
                        // that lead it: "Show - S01E02 - Pilot" gives "Pilot".
                        String cleaned = StringsKt.trim((CharSequence) StringsKt.trimStart(
                                StringsKt.trim((CharSequence) StringsKt.substringAfter(trimmedTitle, marker, "")).toString(),
                                '-', '\u2013', ':', '|', '.')).toString();
                        // A title that is only the marker, like "S01E02", leaves nothing after it
                        // and falls back to the trimmed full title.
                        if (cleaned.length() == 0) {
                            cleaned = StringsKt.trim((CharSequence) title).toString();
                        }
                        // A title that reduces to just the series name (ignoring case) says nothing
                        // about the episode, so the label "S<season> E<episode>" is used instead.
                        if (StringsKt.equals(cleaned, seriesName, true)) {
                            cleaned = null;
                        }
                        displayTitle = cleaned == null ? "S" + season + " E" + episodeNumber : cleaned;
                    }
                    // result's size before this add is passed to StreamItem, so each item gets its
                    // own position in the list.
                    int size = result.size();
                    String extension = optTrimmedString(episode, "container_extension");
                    // Form is <server>/series/<user>/<password>/<id>.<extension>; user and
                    // password are path-encoded, but id is inserted as read.
                    String streamUrl = credentials.server + "/series/" + encodeUrlPathSegment(credentials.username) + "/"
                            + encodeUrlPathSegment(credentials.password) + "/" + id + "." + XtreamCredentials.getFileExtension(extension);
                    String poster;
                    // Poster fallback order: the episode image, then the series backdrop, then the
                    // series poster.
                    if (image == null) {
                        poster = seriesInfo.backdropUrl;
                        if (poster == null) {
                            poster = series.posterUrl;
                        }
                    } else {
                        poster = image;
                    }
                    String category = series.category;
                    // State is looked up per season and episode number, using the same numbers
                    // given to the Episode.
                    EpisodeState state = stateProvider.stateFor(season, episodeNumber);
                    ContentType type = ContentType.SERIES;
                    // The item carries the raw title, while the Episode below gets the cleaned
                    // displayTitle.
                    StreamItem item = new StreamItem(size, title, streamUrl, poster, category, null, null, null, type, 0, null, null,
                            null, null, null, state, 32480);
                    if (info != null) {
                        // Without an info object the episode has no duration, even if the series
                        // has one.
                        durationMs = parseDurationMillis(info);
                    }
                    result.add(new Episode(season, episodeNumber, displayTitle, item, durationMs, image));
                }
            }
        }
    }

    /**
     * json is the movie's "info" object. Every field tries its keys in order and takes the first
     * non-empty one. Rating, year and poster fall back to streamItem, and the quality label comes
     * only from the stream name (parseVodInfo may replace it).
     */
    public static VodInfo parseMovieInfo(JSONObject json, StreamItem streamItem) {
        Object backdrop = json.opt("backdrop_path");
        String backdropUrl = null;
        // backdrop_path may be an array or a single string; any other type leaves backdropUrl
        // null.
        if (backdrop instanceof JSONArray) {
            JSONArray backdrops = (JSONArray) backdrop;
            Iterator iterator = RangesKt.until(0, backdrops.length()).iterator();
            // Takes the first non-blank entry of the array.
            while (true) {
                IntIterator indices = (IntIterator) iterator;
                if (!indices.hasNext()) {
                    backdropUrl = null;
                    break;
                }
                // Non-string elements come back in string form; blank entries are skipped, and an
                // empty or all-blank array gives null.
                String candidate = backdrops.optString(indices.nextInt());
                if (!StringsKt.isBlank(candidate)) {
                    backdropUrl = candidate;
                    break;
                }
            }
        } else if (backdrop instanceof String) {
            backdropUrl = StringsKt.isBlank((String) backdrop) ? null : (String) backdrop;
        }
        String plot = optTrimmedString(json, "plot");
        if (plot == null) {
            plot = optTrimmedString(json, "description");
        }
        String director = optTrimmedString(json, "director");
        String cast = optTrimmedString(json, "cast");
        if (cast == null) {
            cast = optTrimmedString(json, "actors");
        }
        String genre = optTrimmedString(json, "genre");
        List genres;
        if (genre != null) {
            // "Drama, Action/Drama | Crime|Thriller|War" splits on ',', '/' and '|' into Drama,
            // Action, Crime, Thriller, War once trimmed and deduplicated, and the limit of four
            // drops War.
            Iterable parts = StringsKt.split(genre, new char[]{',', '/', '|'}, false, 0);
            ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(StringsKt.trim((CharSequence) part).toString());
            }
            ArrayList nonEmpty = new ArrayList();
            int size = trimmed.size();
            int i = 0;
            while (i < size) {
                Object item = trimmed.get(i);
                i++;
                if (((String) item).length() > 0) {
                    nonEmpty.add(item);
                }
            }
            // Distinct genres, at most four.
            genres = CollectionsKt.take(CollectionsKt.toList(new LinkedHashSet(nonEmpty)), 4);
        } else {
            genres = null;
        }
        // A missing genre field gives an empty list, never null.
        List genreList = genres == null ? CollectionsKt.emptyList() : genres;
        Long durationMs = parseDurationMillis(json);
        Float parsedRating = JsonFields.parseRating(optTrimmedString(json, "rating"), optTrimmedString(json, "rating_5based"));
        Float rating = parsedRating == null ? streamItem.rating : parsedRating;
        // Three spellings of the release date are tried; the year is parsed from the first one
        // present.
        String releaseDate = optTrimmedString(json, "releasedate");
        if (releaseDate == null) {
            releaseDate = optTrimmedString(json, "releaseDate");
            if (releaseDate == null) {
                releaseDate = optTrimmedString(json, "release_date");
            }
        }
        // If the release date yields no year, the "year" field is tried, then streamItem.year.
        Integer year = YearParser.parse(releaseDate);
        if (year == null) {
            year = YearParser.parse(optTrimmedString(json, "year"));
            if (year == null) {
                year = streamItem.year;
            }
        }
        // Here the poster from streamItem wins over the JSON images, unlike the backdrop, which
        // comes only from the JSON.
        String poster = streamItem.posterUrl;
        if (poster == null) {
            poster = optTrimmedString(json, "movie_image");
            if (poster == null) {
                poster = optTrimmedString(json, "cover_big");
                if (poster == null) {
                    poster = optTrimmedString(json, "cover");
                }
            }
        }
        String trailer = optTrimmedString(json, "youtube_trailer");
        if (trailer == null) {
            trailer = optTrimmedString(json, "trailer");
        }
        String trailerUrl = null;
        if (trailer != null) {
            String trimmedTrailer = StringsKt.trim((CharSequence) trailer).toString();
            if (trimmedTrailer != null) {
                if (trimmedTrailer.length() <= 0) {
                    trimmedTrailer = null;
                }
                if (trimmedTrailer != null) {
                    if (!StringsKt.startsWith(trimmedTrailer, "http://", false) && !StringsKt.startsWith(trimmedTrailer, "https://", false)) {
                        // A bare value is treated as a YouTube video id.
                        Pattern compile = Pattern.compile("[A-Za-z0-9_-]{6,20}");
                        // Only 6–20 letters, digits, '_' or '-' count as an id; "abc" or a value
                        // with spaces gives no trailer.
                        if (compile.matcher(trimmedTrailer).matches()) {
                            trailerUrl = "https://www.youtube.com/watch?v=".concat(trimmedTrailer);
                        }
                    } else {
                        trailerUrl = trimmedTrailer;
                    }
                }
            }
        }
        String quality = QualityLabel.fromName(streamItem.name);
        return new VodInfo(plot, director, cast, genreList, durationMs, rating, year, backdropUrl, poster, trailerUrl, quality);
    }

    /**
     * The cast to T is unchecked and erased, so th leaves unchanged, checked or not, and callers
     * need not declare it; the return type is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
