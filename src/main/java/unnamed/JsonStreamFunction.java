/*
 * Turns a response body holding a JSON array into a list of StreamItem objects, one for each
 * object element with a non-blank id. It reads each object's fields into locals, then maps them
 * according to the content type. The credentials build the stream URL, the map supplies category
 * names, live entries get a channel number, and other entries get a year, a rating and a
 * modification time. Each time the list reaches a multiple of 500 items, the consumer receives the
 * running count. The reader is closed on both success and failure.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

/**
 * One callback whose behaviour and field meanings depend on kind; kind 3 (default) parses a JSON
 * stream list. Kinds 0 to 2 (Compose placement, key and focus) moved to JsonStreamFunctionLibrary.
 */
public final class JsonStreamFunction implements Function1 {
    /**
     * The only constructor sets 3, and invoke has only a default branch, so every instance runs
     * the parsing path.
     */
    public final int kind;
    /**
     * The id given to the first kept entry. Later entries count up from it.
     */
    public final int offset;
    /**
     * Hold, in order, the ContentType, the XtreamCredentials, the category-id-to-name Map and the
     * progress consumer. invoke casts them back to those types.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public JsonStreamFunction(int offset, ContentType contentType, XtreamCredentials credentials, Map categoryNames, Function1 consumer) {
        kind = 3;
        this.offset = offset;
        firstArg = contentType;
        secondArg = credentials;
        thirdArg = categoryNames;
        fourthArg = consumer;
    }

    @Override
    public final Object invoke(Object input) {
        int offset = this.offset;
        switch (kind) {
            default: {
                // Parses a JSON array of stream entries into StreamItem objects.
                ContentType contentType = (ContentType) firstArg;
                XtreamCredentials credentials = (XtreamCredentials) secondArg;
                Map categoryNames = (Map) thirdArg;
                Function1 consumer = (Function1) fourthArg;
                ResponseBody body = (ResponseBody) input;
                // Throws NullPointerException for a null body before any reading starts.
                body.getClass();
                JsonReader reader = new JsonReader(body.charStream());
                ArrayList items;
                try {
                    // Lenient mode accepts input that strict JSON rejects, such as unquoted names
                    // or single-quoted strings.
                    reader.setLenient(true);
                    items = new ArrayList();
                    // A top-level value that is not an array fails at once. This check is inside
                    // the try, so the reader is still closed.
                    if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                        throw new ExpectedArrayException();
                    }
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Array elements that are not objects are skipped without producing an
                        // item.
                        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                            reader.skipValue();
                            continue;
                        }
                        reader.beginObject();
                        // These locals are reset for every object, so no value carries over from
                        // the previous entry.
                        String rating = null;
                        String rating5 = null;
                        String streamId = null;
                        String name = null;
                        String lastMod = null;
                        String iconUrl = null;
                        String categoryId = null;
                        String containerExt = null;
                        String epgChannel = null;
                        String numStr = null;
                        String yearStr = null;
                        String releaseDate = null;
                        while (reader.hasNext()) {
                            String field = reader.nextName();
                            field.getClass();
                            switch (field) {
                                // Alias keys share one local. If both appear in the same object,
                                // whichever comes later wins.
                                case "stream_id":
                                case "series_id":
                                    streamId = JsonFields.readNullableString(reader);
                                    break;
                                case "name":
                                    name = JsonFields.readNullableString(reader);
                                    break;
                                case "cover":
                                case "stream_icon":
                                    iconUrl = JsonFields.readNullableString(reader);
                                    break;
                                case "category_id":
                                    categoryId = JsonFields.readNullableString(reader);
                                    break;
                                case "epg_channel_id":
                                    epgChannel = JsonFields.readNullableString(reader);
                                    break;
                                case "rating":
                                    rating = JsonFields.readNullableString(reader);
                                    break;
                                case "rating_5based":
                                    rating5 = JsonFields.readNullableString(reader);
                                    break;
                                case "added":
                                case "last_modified":
                                    // Unlike the other fields, a null here does not erase a value
                                    // already read from the other alias.
                                    String value = JsonFields.readNullableString(reader);
                                    if (value != null) {
                                        lastMod = value;
                                    }
                                    break;
                                case "container_extension":
                                    containerExt = JsonFields.readNullableString(reader);
                                    break;
                                case "year":
                                    yearStr = JsonFields.readNullableString(reader);
                                    break;
                                case "releaseDate":
                                case "releasedate":
                                case "release_date":
                                    releaseDate = JsonFields.readNullableString(reader);
                                    break;
                                case "num":
                                    numStr = JsonFields.readNullableString(reader);
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // Entries with a missing or blank id are dropped, but their object was
                        // already fully read, so the endObject below stays balanced.
                        if (streamId != null && !StringsKt.isBlank(streamId)) {
                            // Ids count only kept entries. With offset 1000, the first kept item
                            // gets 1000 and the second 1001, even if entries between them were
                            // dropped.
                            int id = offset + items.size();
                            String trimmedName = name != null ? StringsKt.trim((CharSequence) name).toString() : null;
                            // A null name or one that trims to empty falls back to the id. For
                            // example, a name of "  " with id "42" gives "42".
                            String displayName = trimmedName != null && trimmedName.length() > 0 ? trimmedName : streamId;
                            // Ordinal 0 builds a live URL, ordinal 1 builds a movie URL using the
                            // container extension, ordinal 2 gives an empty string, and any other
                            // ordinal throws NoBranchMatchedException.
                            String streamUrl = switch (contentType.ordinal()) {
                                case 0 -> credentials.buildLiveStreamUrl(streamId);
                                case 1 -> credentials.buildMovieStreamUrl(streamId, containerExt);
                                case 2 -> "";
                                default -> throw new NoBranchMatchedException();
                            };
                            String icon = Urls.normalizeIcon(iconUrl);
                            // A missing or unmapped category id gets the fixed label "Sans
                            // catégorie".
                            String category = (String) categoryNames.get(categoryId);
                            if (category == null) {
                                category = "Sans catégorie";
                            }
                            // A blank EPG channel id is stored as null, so blank and absent look
                            // the same downstream.
                            if (epgChannel == null || StringsKt.isBlank(epgChannel)) {
                                epgChannel = null;
                            }
                            int epgChNum;
                            if (contentType == ContentType.LIVE) {
                                // For live entries, a "num" that parses to a positive int is used
                                // as is. Otherwise the number is the entry's 1-based position
                                // among kept items. For example, the third kept entry with num "0"
                                // or "abc" gets 3.
                                Integer parsedNum = numStr != null ? StringsKt.toIntOrNull(numStr) : null;
                                if (parsedNum != null && parsedNum.intValue() > 0) {
                                    epgChNum = parsedNum;
                                } else {
                                    epgChNum = items.size() + 1;
                                }
                            } else {
                                epgChNum = 0;
                            }
                            // Only series entries keep the id as a series reference. The movie id
                            // below is set only for movies.
                            String seriesRef = contentType == ContentType.SERIES ? streamId : null;
                            Integer year = null;
                            if (contentType != ContentType.LIVE) {
                                // The year is taken from the first source that yields one: the
                                // year field, then the release date, then the raw (untrimmed)
                                // title.
                                year = YearParser.parse(yearStr);
                                if (year == null) {
                                    year = YearParser.parse(releaseDate);
                                    if (year == null && name != null) {
                                        year = YearParser.fromTitle(name);
                                    }
                                }
                            }
                            // Live entries carry no rating or modification time. For other
                            // entries, the rating is derived from the 10-based and 5-based rating
                            // strings together.
                            Float parsedRating = contentType == ContentType.LIVE ? null : JsonFields.parseRating(rating, rating5);
                            Long lastModified = contentType == ContentType.LIVE ? null : JsonFields.parseLongOrNull(lastMod);
                            String movieId = contentType == ContentType.MOVIE ? streamId : null;
                            StreamItem item = new StreamItem(
                                    id,
                                    displayName,
                                    streamUrl,
                                    icon,
                                    category,
                                    epgChannel,
                                    null,
                                    null,
                                    contentType,
                                    epgChNum,
                                    seriesRef,
                                    year,
                                    parsedRating,
                                    lastModified,
                                    movieId,
                                    null,
                                    32960
                            );
                            items.add(item);
                            // Progress is reported only when the count reaches 500, 1000 and so
                            // on. A final partial batch is not reported, so callers take the total
                            // from the returned list.
                            if (items.size() % 500 == 0) {
                                consumer.invoke(items.size());
                            }
                        }
                        // Runs for every object element, kept or dropped, to leave the reader
                        // positioned at the next element.
                        reader.endObject();
                    }
                    reader.endArray();
                } catch (Throwable t) {
                    // closeFinally closes the reader with t as the cause, so a failure while
                    // closing is added to t as suppressed rather than replacing it. t itself is
                    // then rethrown unchanged.
                    try {
                        throw rethrow(t);
                    } finally {
                        CloseableKt.closeFinally(reader, t);
                    }
                }
                // On success the reader is closed with no cause, and the full list is returned.
                CloseableKt.closeFinally(reader, null);
                return items;
            }
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through unchanged.
        // The RuntimeException return type only lets callers write "throw rethrow(t)"; the method
        // never returns normally.
        throw (T) thrown;
    }
}
