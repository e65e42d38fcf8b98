package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * One callback whose behaviour and field meanings depend on kind. 0 places children, 1 handles a
 * key, 2 moves focus, and 3 (default) parses a JSON stream list.
 */
public final class JsonStreamFunction implements UnaryCallback {
    public final int kind;
    public final int offset;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public JsonStreamFunction(int offset, ContentType contentType, XtreamCredentials credentials, Map categoryNames, UnaryCallback consumer) {
        // Kind 3 runs the default branch.
        kind = 3;
        this.offset = offset;
        firstArg = contentType;
        secondArg = credentials;
        thirdArg = categoryNames;
        fourthArg = consumer;
    }

    @Override
    public final Object apply(Object input) {
        int offset = this.offset;
        switch (kind) {
            case 0: {
                PlacementScope scope = (PlacementScope) input;
                int count = 0;
                // Children are placed in array order. fourthArg[count] supplies each child's
                // second coordinate, so that array must be at least as long as the nodes array.
                for (MeasuredNode child : (MeasuredNode[]) firstArg) {
                    child.getClass();
                    child.ensureMeasured();
                    LayoutDir layoutDirection = ((LayoutScope) thirdArg).getLayoutDirection();
                    PainterState state = (PainterState) secondArg;
                    PlacementScope.placeChild(scope, child, state.sizing.resolveOffset(child.key, offset, layoutDirection), ((int[]) fourthArg)[count]);
                    count++;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ModifierNodeImpl node = (ModifierNodeImpl) firstArg;
                ModifierNodeImpl selfNode = (ModifierNodeImpl) secondArg;
                ModifierNodeImpl targetNode = (ModifierNodeImpl) thirdArg;
                KeyHandler handler = (KeyHandler) fourthArg;
                Cancellable searchScope = (Cancellable) input;
                // If focus has moved off node, this returns true without handling the key.
                if (node != ((FocusRoot) ((OwnerHost) ScopeKt.ownerOf(selfNode)).getFocusOwner()).activeFocusNode()) {
                    return Boolean.TRUE;
                }
                boolean handled = ComposerSetter.handleKey(selfNode, targetNode, offset, handler);
                // Returns null when the key was not handled and the search was cancelled.
                // Otherwise it returns the boxed result.
                return !handled && searchScope.isCancelled() ? null : Boolean.valueOf(handled);
            }
            case 2: {
                ModifierNodeImpl node = (ModifierNodeImpl) firstArg;
                ModifierNodeImpl selfNode = (ModifierNodeImpl) secondArg;
                Rectangle rect = (Rectangle) thirdArg;
                KeyHandler handler = (KeyHandler) fourthArg;
                Cancellable searchScope = (Cancellable) input;
                // If focus has moved off node, this returns true without moving.
                if (node != ((FocusRoot) ((OwnerHost) ScopeKt.ownerOf(selfNode)).getFocusOwner()).activeFocusNode()) {
                    return Boolean.TRUE;
                }
                boolean moved = MeasureUtils.moveFocusTo(offset, handler, selfNode, rect);
                // Returns null when focus did not move and the search was cancelled.
                return !moved && searchScope.isCancelled() ? null : Boolean.valueOf(moved);
            }
            default: {
                // Parses a JSON array of stream entries into StreamItem objects.
                ContentType contentType = (ContentType) firstArg;
                XtreamCredentials credentials = (XtreamCredentials) secondArg;
                Map categoryNames = (Map) thirdArg;
                UnaryCallback consumer = (UnaryCallback) fourthArg;
                TextBody body = (TextBody) input;
                body.getClass();
                JsonReader reader = new JsonReader(body.getReader());
                ArrayList items;
                try {
                    // Lenient mode also accepts malformed JSON such as unquoted names.
                    reader.setLenient(true);
                    items = new ArrayList();
                    // The top level must be an array. Anything else throws before any item is
                    // read.
                    if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                        throw new ExpectedArrayException();
                    }
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Non-object elements are skipped and do not count toward ids or progress.
                        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                            reader.skipValue();
                            continue;
                        }
                        reader.beginObject();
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
                                // Aliased keys share one slot, so the last one present in the
                                // object wins.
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
                                // A later non-null value replaces an earlier one, but a null never
                                // clears it.
                                case "added":
                                case "last_modified":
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
                        // Entries without a non-blank id are dropped. Ids run on from offset over
                        // kept items only: with offset 1000, the third kept item gets 1002.
                        if (streamId != null && !TextKt.isBlank(streamId)) {
                            int id = offset + items.size();
                            String trimmedName = name != null ? TextKt.trim(name).toString() : null;
                            // A missing, blank or whitespace-only name falls back to the stream
                            // id.
                            String displayName = trimmedName != null && trimmedName.length() > 0 ? trimmedName : streamId;
                            // Ordinal 2 gets an empty URL. An unknown ordinal throws.
                            String streamUrl = switch (contentType.ordinal()) {
                                case 0 -> credentials.buildLiveStreamUrl(streamId);
                                case 1 -> credentials.buildMovieStreamUrl(streamId, containerExt);
                                case 2 -> "";
                                default -> throw new NoBranchMatchedException();
                            };
                            String icon = Urls.normalizeIcon(iconUrl);
                            // A missing or unknown category id gets the default label.
                            String category = (String) categoryNames.get(categoryId);
                            if (category == null) {
                                category = "Sans catégorie";
                            }
                            // Blank EPG ids are stored as null.
                            if (epgChannel == null || TextKt.isBlank(epgChannel)) {
                                epgChannel = null;
                            }
                            int epgChNum;
                            if (contentType == ContentType.LIVE) {
                                Integer parsedNum = numStr != null ? NumberParserKt.parseIntOrNull(numStr) : null;
                                // A missing, unparseable or non-positive num falls back to the
                                // 1-based position among kept items. items.size() is read before
                                // the add, so the third kept item gets 3.
                                if (parsedNum != null && parsedNum.intValue() > 0) {
                                    epgChNum = parsedNum;
                                } else {
                                    epgChNum = items.size() + 1;
                                }
                            } else {
                                epgChNum = 0;
                            }
                            String seriesRef = contentType == ContentType.SERIES ? streamId : null;
                            Integer year = null;
                            // The year is tried from the year field, then the release date, then
                            // the name.
                            if (contentType != ContentType.LIVE) {
                                year = YearParser.parseYear(yearStr);
                                if (year == null) {
                                    year = YearParser.parseYear(releaseDate);
                                    if (year == null && name != null) {
                                        year = YearParser.extractYear(name);
                                    }
                                }
                            }
                            // Rating and modification time are left null for LIVE.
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
                            // Progress is reported at 500, 1000 and so on. A final partial batch
                            // is not reported.
                            if (items.size() % 500 == 0) {
                                consumer.apply(items.size());
                            }
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } catch (Throwable t) {
                    try {
                        throw rethrow(t);
                    } finally {
                        Closeables.closeFinally(reader, t);
                    }
                }
                // The success path closes the reader here.
                reader.close();
                return items;
            }
        }
    }

    /**
     * Builds kinds 1 and 2. tag selects which one.
     */
    public JsonStreamFunction(ModifierNodeImpl node,
                              ModifierNodeImpl selfNode,
                              Object rect,
                              int direction,
                              KeyHandler handler,
                              int tag) {
        this.kind = tag;
        this.firstArg = node;
        this.secondArg = selfNode;
        this.thirdArg = rect;
        this.offset = direction;
        this.fourthArg = handler;
    }

    /**
     * Builds kind 0.
     */
    public JsonStreamFunction(MeasuredNode[] measuredNodes,
                              PainterState state,
                              int direction,
                              LayoutScope layoutScope,
                              int[] offsets) {
        this.kind = 0;
        this.firstArg = measuredNodes;
        this.secondArg = state;
        this.offset = direction;
        this.thirdArg = layoutScope;
        this.fourthArg = offsets;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
