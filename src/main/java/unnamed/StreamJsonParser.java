/*
 * Serves as a single parser object whose behaviour is picked by `mode`, with three untyped slots
 * and an int `offset` that each branch of `apply` casts to the types it needs. Mode 0 records the
 * lowest nesting level at which each tracked state is read while a derived state is computed, and
 * it rejects a derived state that reads itself. Mode 1 updates a horizontal text scroller from the
 * cursor rectangle and then places the content shifted by the scroll offset. Mode 2 places each
 * child of a row at a given x position, with y taken from the row's alignment. Every other mode
 * streams an HTTP body that holds a JSON array of stream entries into a list of `Channel` objects,
 * and any checked exception thrown along the way escapes unchecked.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;

public final class StreamJsonParser implements BodyParser {
    /**
     * Picks the branch in `apply`: the first constructor fixes 3, the second fixes 2, and the
     * generic one takes any value, and every value other than 0, 1 and 2 runs the JSON branch.
     */
    public final int mode;
    /**
     * Meaning depends on mode: the nesting base in mode 0, the size passed to the scroller in mode
     * 1, the size given to the alignment in mode 2, and the first id in the JSON branch.
     */
    public final int offset;
    /**
     * These three slots are cast only inside `apply`, so pairing a mode with the wrong objects
     * compiles and fails with a ClassCastException only when `apply` runs.
     */
    public final Object source;
    public final Object context;
    public final Object holder;

    /**
     * Sets up the JSON branch, where `offset` is the id given to the first kept entry, so batches
     * built with offsets 0 and 1000 get ids 0, 1, … and 1000, 1001, ….
     */
    public StreamJsonParser(int offset, StreamType type, StreamUrlBuilder urlBuilder, ProgressListener progress) {
        this.mode = 3;
        this.offset = offset;
        this.source = type;
        this.context = urlBuilder;
        this.holder = progress;
    }

    /**
     * Sets up row placement, where `nodeY` supplies the x coordinate of each placeable by matching
     * index, so it must be at least as long as `nodes`.
     */
    public StreamJsonParser(PlacedItem[] nodes, RowLayoutPolicy rowMapper, int rowOffset, int[] nodeY) {
        this.mode = 2;
        this.source = nodes;
        this.context = rowMapper;
        this.offset = rowOffset;
        this.holder = nodeY;
    }

    /**
     * Used for modes 0 and 1, and for any mode whose slots are filled by the caller.
     */
    public StreamJsonParser(Object source, Object context, Object holder, int offset, int mode) {
        this.mode = mode;
        this.source = source;
        this.context = context;
        this.holder = holder;
        this.offset = offset;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    DerivedValueState derived = (DerivedValueState) this.source;
                    IntHolder nesting = (IntHolder) this.context;
                    ObjectIntTable readLevels = (ObjectIntTable) this.holder;
                    Object result = UnitValue.INSTANCE;
                    // When a derived state reads itself the branch reports an illegal state
                    // instead of recording a level.
                    if (obj != derived) {
                        if (obj instanceof TrackedState) {
                            // Gives the read depth relative to where the derived calculation
                            // began, so a nesting of 5 and an offset of 3 give level 2.
                            int level = nesting.value - this.offset;
                            int index = readLevels.indexOf(obj);
                            // Keeps the smallest level seen for each state, and a state not yet in
                            // the table compares against Integer.MAX_VALUE so its first level
                            // always wins: stored 4 then read at 2 gives 2, and read at 6 leaves
                            // 4.
                            readLevels.set(Math.min(level, index >= 0 ? readLevels.values[index] : Integer.MAX_VALUE), obj);
                        }
                    } else {
                        ErrorHelper.illegalState("A derived state calculation cannot read itself");
                        result = null;
                    }
                    return result;
                }
                case 1: {
                    ScrollLayoutNode node = (ScrollLayoutNode) this.source;
                    MeasuringScope measureScope = (IntrinsicScope) this.context;
                    PlacedItem placeable = (PlacedItem) this.holder;
                    PlacingScope scope = (PlacingScope) obj;
                    int cursorOffset = node.cursorOffset;
                    TextScroller scroller = node.scroller;
                    MappedText transformed = node.transformed;
                    // The layout result may not exist yet, and in that case null goes to the
                    // cursor calculation.
                    LayoutResultProxy proxy = (LayoutResultProxy) node.layoutSupplier.invoke();
                    RectBounds cursorRect = MiscUtils.cursorRectInScroller(scope, cursorOffset, transformed, proxy != null ? proxy.result : null, measureScope.getLayoutDirection() == LayoutDir.Rtl, placeable.width);
                    // The scroller has to be updated before its offset is read below, or the
                    // placement would use the offset from the previous cursor position.
                    scroller.update(ScrollAxis.Horizontal, cursorRect, this.offset, placeable.width);
                    // A positive scroll offset moves the content left, so an offset of 37.6 places
                    // it at x = -38 after rounding.
                    PlacingScope.placeRelativeAt(scope, placeable, Math.round(-scroller.offsetState.floatValue()), 0);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    PlacedItem[] placeables = (PlacedItem[]) this.source;
                    RowLayoutPolicy policy = (RowLayoutPolicy) this.context;
                    int[] positions = (int[]) this.holder;
                    PlacingScope scope = (PlacingScope) obj;
                    int index = 0;
                    for (PlacedItem placeable : placeables) {
                        // The result of `parentData()` is not used here.
                        placeable.parentData();
                        int y = policy.alignment.align(placeable.height, this.offset);
                        // `index` advances with the loop so that `positions[i]` always pairs with
                        // `placeables[i]`.
                        PlacingScope.placeAt(scope, placeable, positions[index], y);
                        index++;
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    StreamType type = (StreamType) this.source;
                    StreamUrlBuilder urlBuilder = (StreamUrlBuilder) this.context;
                    ProgressListener progress = (ProgressListener) this.holder;
                    HttpBody body = (HttpBody) obj;
                    // Throws a NullPointerException at once when the body is null.
                    body.getClass();
                    JsonReader jsonReader = new JsonReader(body.reader());
                    ArrayList arrayList;
                    try {
                        // Lenient mode lets JsonReader accept input that strict JSON would reject.
                        jsonReader.setLenient(true);
                        arrayList = new ArrayList();
                        // The top level must be an array, or UnexpectedFormatException is thrown,
                        // and an empty array gives an empty list.
                        if (jsonReader.peek() != JsonToken.BEGIN_ARRAY) {
                            throw new UnexpectedFormatException();
                        }
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
                                // Array elements that are not objects, such as numbers or null,
                                // are skipped without error.
                                jsonReader.skipValue();
                            } else {
                                jsonReader.beginObject();
                                // The fields are reset for each object, so a key missing from one
                                // entry never takes its value from the entry before it.
                                String streamId = null;
                                String rating5Based = null;
                                String rating = null;
                                String name = null;
                                String added = null;
                                String categoryId = null;
                                String epgChannelId = null;
                                String containerExtension = null;
                                String iconUrl = null;
                                String num = null;
                                String year = null;
                                String releaseDate = null;
                                while (jsonReader.hasNext()) {
                                    String nextName = jsonReader.nextName();
                                    if (nextName != null) {
                                        // The switch matches on the key's hash and `equals`
                                        // confirms the name, so an unknown key or a hash collision
                                        // breaks out to `skipValue` below.
                                        switch (nextName.hashCode()) {
                                            case -1965855514:
                                                // `release_date`, `releaseDate` and `releasedate`
                                                // all fill the same field, and the one that appears
                                                // last in the object wins.
                                                if (!nextName.equals("release_date")) {
                                                    break;
                                                }
                                                releaseDate = MiscUtils.readString(jsonReader);
                                                continue;
                                            case -1454475775:
                                                if (!nextName.equals("container_extension")) {
                                                    break;
                                                }
                                                containerExtension = MiscUtils.readString(jsonReader);
                                                continue;
                                            case -938102371:
                                                if (!nextName.equals("rating")) {
                                                    break;
                                                }
                                                rating = MiscUtils.readString(jsonReader);
                                                continue;
                                            case -569586717:
                                                // `series_id` and `stream_id` both fill `streamId`,
                                                // so the later key in the object overrides the
                                                // earlier one.
                                                if (!nextName.equals("series_id")) {
                                                    break;
                                                }
                                                streamId = MiscUtils.readString(jsonReader);
                                                continue;
                                            case -315624902:
                                                if (!nextName.equals("stream_id")) {
                                                    break;
                                                }
                                                streamId = MiscUtils.readString(jsonReader);
                                                continue;
                                            case -28366254:
                                                if (!nextName.equals("last_modified")) {
                                                    break;
                                                }
                                                // A null value leaves `added` as it was, so between
                                                // `last_modified` and `added` the last non-null
                                                // value wins.
                                                String lastModified = MiscUtils.readString(jsonReader);
                                                if (lastModified != null) {
                                                    added = lastModified;
                                                }
                                                continue;
                                            case 109446:
                                                if (!nextName.equals("num")) {
                                                    break;
                                                }
                                                num = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 3373707:
                                                if (!nextName.equals("name")) {
                                                    break;
                                                }
                                                name = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 3704893:
                                                if (!nextName.equals("year")) {
                                                    break;
                                                }
                                                year = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 92659968:
                                                if (!nextName.equals("added")) {
                                                    break;
                                                }
                                                String addedValue = MiscUtils.readString(jsonReader);
                                                if (addedValue != null) {
                                                    added = addedValue;
                                                }
                                                continue;
                                            case 94852023:
                                                if (!nextName.equals("cover")) {
                                                    break;
                                                }
                                                // `cover` and `stream_icon` share `iconUrl`, and the
                                                // later key wins even when its value is null.
                                                iconUrl = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 212873301:
                                                if (!nextName.equals("releaseDate")) {
                                                    break;
                                                }
                                                releaseDate = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 213826613:
                                                if (!nextName.equals("releasedate")) {
                                                    break;
                                                }
                                                releaseDate = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 1289575808:
                                                if (!nextName.equals("rating_5based")) {
                                                    break;
                                                }
                                                rating5Based = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 1537780732:
                                                if (!nextName.equals("category_id")) {
                                                    break;
                                                }
                                                categoryId = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 1544910042:
                                                if (!nextName.equals("epg_channel_id")) {
                                                    break;
                                                }
                                                epgChannelId = MiscUtils.readString(jsonReader);
                                                continue;
                                            case 1627149784:
                                                if (!nextName.equals("stream_icon")) {
                                                    break;
                                                }
                                                iconUrl = MiscUtils.readString(jsonReader);
                                                continue;
                                        }
                                    }
                                    // Consumes the value of any key that was not matched, so the
                                    // reader stays on the next name.
                                    jsonReader.skipValue();
                                }
                                // Entries with a missing or blank id are dropped and use up no id
                                // number.
                                if (streamId != null && !StringExt.isBlank(streamId)) {
                                    // The id is the count of entries kept so far plus `offset`, so
                                    // with offset 0 the third kept entry gets id 2.
                                    int id = arrayList.size() + this.offset;
                                    // The title is the trimmed name, and it falls back to the id
                                    // when the name is null or trims to an empty string.
                                    String title = name == null ? streamId : StringExt.trim(name).toString();
                                    if (title.length() <= 0) {
                                        title = streamId;
                                    }
                                    // Ordinal 0 builds a plain URL, ordinal 1 adds the container
                                    // extension, ordinal 2 gives an empty URL, and any other
                                    // ordinal throws.
                                    int ordinal = type.ordinal();
                                    String url;
                                    if (ordinal == 0) {
                                        url = urlBuilder.buildUrl(streamId);
                                    } else if (ordinal == 1) {
                                        url = urlBuilder.buildUrlWithExtension(streamId, containerExtension);
                                    } else if (ordinal == 2) {
                                        url = "";
                                    } else {
                                        throw new UnmatchedBranchException();
                                    }
                                    String icon = Utils.normalizeIcon(iconUrl);
                                    String category = categoryId == null ? "" : categoryId;
                                    // A missing category becomes an empty string, while a blank
                                    // EPG id becomes null.
                                    String epgId = epgChannelId == null || StringExt.isBlank(epgChannelId) ? null : epgChannelId;
                                    int number = 0;
                                    if (type == StreamType.LIVE) {
                                        // Falls back to the position in the list when "num" is missing or not positive
                                        Integer parsed = num == null ? null : ParseUtils.toIntOrNull(num);
                                        // With `num` "7" the number is 7, while "0", "abc" or a
                                        // missing value after 12 kept entries gives 13.
                                        number = parsed != null && parsed.intValue() > 0 ? parsed.intValue() : arrayList.size() + 1;
                                    }
                                    // `seriesId` is filled only for SERIES, and `movieId` below
                                    // only for MOVIE, both from the same raw id.
                                    String seriesId = type == StreamType.SERIES ? streamId : null;
                                    Integer releaseYear = null;
                                    if (type != StreamType.LIVE) {
                                        // The year comes from the first source that yields one:
                                        // the `year` field, then the release date, then the title.
                                        releaseYear = YearParser.parse(year);
                                        if (releaseYear == null && (releaseYear = YearParser.parse(releaseDate)) == null) {
                                            releaseYear = name == null ? null : YearParser.fromTitle(name);
                                        }
                                    }
                                    // Rating and added time are always null for LIVE entries and
                                    // are parsed for every other type.
                                    Float ratingValue = type == StreamType.LIVE ? null : MiscUtils.parseRating(rating, rating5Based);
                                    Long addedAt = type == StreamType.LIVE ? null : MiscUtils.parseLong(added);
                                    String movieId = type == StreamType.MOVIE ? streamId : null;
                                    arrayList.add(new Channel(id, title, url, icon, category, epgId, null, null, type, number, seriesId, releaseYear, ratingValue, addedAt, movieId, null, 32960));
                                    // Progress is reported at 500, 1000 and so on, so a final
                                    // count that is not a multiple of 500 is never reported here.
                                    if (arrayList.size() % 500 == 0) {
                                        progress.onProgress(arrayList.size());
                                    }
                                }
                                // Consumes the object's closing brace whether the entry was kept
                                // or dropped.
                                jsonReader.endObject();
                            }
                        }
                        jsonReader.endArray();
                    } catch (Throwable e) {
                        // Close the reader, keeping the original failure, then rethrow it
                        try {
                            throw e;
                        } finally {
                            CloseHelper.closeFinally(jsonReader, e);
                        }
                    }
                    // On success the reader is closed only here, because the failure path rethrows
                    // before reaching this point.
                    jsonReader.close();
                    return arrayList;
                }
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException from JsonReader leave `apply`, which declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails, and the RuntimeException return type lets
        // callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
