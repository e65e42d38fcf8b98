/*
 * Streams an XMLTV guide out of a response body and unpacks it when it starts with the gzip magic
 * bytes 31 and 139. The guide is then pull-parsed in one pass. Channel elements link lowercased
 * display names to channel ids and add the matched ids to the set used to accept programmes.
 * Programme elements on accepted channels whose times overlap a window around timeUs are collected
 * per id, then sorted by start, cut to one programme per start time and returned with the
 * name-to-id map in an EpgResult. Any kind other than 1 throws IllegalStateException.
 */
package unnamed;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.ResponseBody;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One callback whose field meanings depend on kind; kind 1 parses an XMLTV guide (the TV guide)
 * from a response body into an EpgResult. For kind 1, payload is the set of wanted channel ids and
 * extra the set of wanted channel display names (both lowercased), timeUs is the current time in
 * epoch milliseconds and context the Job checked for cancellation. Kinds 0 and 2 (Compose text
 * drawing and text bounding boxes) moved to PayloadTaskLibrary.
 */
public final class PayloadTask implements Function1 {
    public final long timeUs;
    public final int kind;
    public final Object payload;
    public final Serializable extra;
    public final Object context;

    @Override
    public final Object invoke(Object input) {
        int kindValue = this.kind;
        long timeUs = this.timeUs;
        Object context = this.context;
        Serializable extra = this.extra;
        Object payload = this.payload;
        switch (kindValue) {
            case 1: {
                // Holds the outermost stream opened so far, so once the GZIP wrapper exists the
                // finally block closes it, and with it the buffer and the body stream.
                InputStream opened = null;
                try {
                    HashSet wantedIds = (HashSet) payload;
                    HashSet wantedChannels = (HashSet) extra;
                    Job job = (Job) context;
                    InputStream xml = ((ResponseBody) input).source().inputStream();
                    opened = xml;
                    // The window runs from 7200000 ms (2 hours) before timeUs to 108000000 ms (30
                    // hours) after it.
                    long staleWindowStartMs = timeUs - 7200000L;
                    long staleWindowEndMs = timeUs + 108000000L;
                    InputStream rawSource = new BufferedInputStream(xml, 65536);
                    BufferedInputStream bufferedSource = (BufferedInputStream) rawSource;
                    // The mark before peeking at two bytes and the reset after let the parser
                    // still get the stream from its first byte. A stream shorter than two bytes
                    // reads -1 and is treated as plain.
                    bufferedSource.mark(2);
                    boolean gzipped = bufferedSource.read() == 31 && bufferedSource.read() == 139;
                    bufferedSource.reset();
                    InputStream source = gzipped ? new GZIPInputStream(rawSource, 65536) : rawSource;
                    opened = source;
                    XmlPullParser parser = Xml.newPullParser();
                    // With namespace processing off, tag names are matched exactly as written,
                    // prefixes included; the null encoding leaves detection to the parser.
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    parser.setInput(source, null);
                    // Starts as a copy of the wanted ids and grows with ids found through display
                    // names. Programmes are checked against it when they are reached, so a name
                    // match only helps programmes that come after its channel element.
                    HashSet matchedChannelIds = new HashSet(wantedIds);
                    HashMap resolvedChannelIds = new HashMap();
                    HashMap programmesByChannelId = new HashMap();
                    int entriesVisited = 0;
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG) {
                            String tagName = parser.getName();
                            if (Intrinsics.areEqual(tagName, "channel")) {
                                String channelId = parser.getAttributeValue(null, "id");
                                // Ids are trimmed and lowercased with Locale.ROOT to match the
                                // lowercased wanted sets; a channel without an id has all its
                                // children skipped.
                                String channelIdKey = channelId != null ? StringsKt.trim((CharSequence) channelId).toString() : null;
                                if (channelIdKey != null) {
                                    channelIdKey = channelIdKey.toLowerCase(Locale.ROOT);
                                    channelIdKey.getClass();
                                }
                                // Reads the channel's children up to its end tag. nextText leaves
                                // the parser on the display-name end tag, and skipTag consumes any
                                // other child whole, so a nested end tag never ends this loop
                                // early.
                                while (true) {
                                    int next = parser.next();
                                    if (next == XmlPullParser.END_DOCUMENT) {
                                        break;
                                    }
                                    if (next == XmlPullParser.START_TAG) {
                                        String nestedTag = parser.getName();
                                        if (Intrinsics.areEqual(nestedTag, "display-name") && channelIdKey != null) {
                                            String channelName = parser.nextText();
                                            channelName = StringsKt.trim((CharSequence) channelName).toString();
                                            String channelNameKey = channelName.toLowerCase(Locale.ROOT);
                                            channelNameKey.getClass();
                                            if (wantedChannels.contains(channelNameKey)) {
                                                // A later channel with the same display name
                                                // overwrites the id stored for that name, while
                                                // every matched id stays in the accepting set.
                                                resolvedChannelIds.put(channelNameKey, channelIdKey);
                                                matchedChannelIds.add(channelIdKey);
                                            }
                                        } else {
                                            skipTag(parser);
                                        }
                                    } else if (next == XmlPullParser.END_TAG && Intrinsics.areEqual(parser.getName(), "channel")) {
                                        break;
                                    }
                                }
                            } else {
                                if (Intrinsics.areEqual(tagName, "programme")) {
                                    String programmeChannelId = parser.getAttributeValue(null, "channel");
                                    String programmeChannelIdKey = programmeChannelId != null ? StringsKt.trim((CharSequence) programmeChannelId).toString() : null;
                                    if (programmeChannelIdKey != null) {
                                        programmeChannelIdKey = programmeChannelIdKey.toLowerCase(Locale.ROOT);
                                        programmeChannelIdKey.getClass();
                                    }
                                    Long startDate = XmltvDates.parse(parser.getAttributeValue(null, "start"));
                                    Long stopTimeMs = XmltvDates.parse(parser.getAttributeValue(null, "stop"));
                                    // Programmes without a channel, on a channel that is not
                                    // accepted, or whose start or stop fails to parse are skipped
                                    // whole.
                                    if (programmeChannelIdKey == null || !matchedChannelIds.contains(programmeChannelIdKey) || startDate == null || stopTimeMs == null) {
                                        skipTag(parser);
                                    }
                                    else if (stopTimeMs > staleWindowStartMs && startDate < staleWindowEndMs) {
                                        String programmeTitle = null;
                                        while (true) {
                                            int next = parser.next();
                                            if (next == XmlPullParser.END_DOCUMENT) {
                                                break;
                                            }
                                            if (next == XmlPullParser.START_TAG) {
                                                String nestedTag = parser.getName();
                                                // Only the first title counts; later titles and
                                                // every other child are skipped.
                                                if (!Intrinsics.areEqual(nestedTag, "title") || programmeTitle != null) {
                                                    skipTag(parser);
                                                }
                                                else {
                                                    String rawTitle = parser.nextText();
                                                    // Tabs and newlines become spaces before trimming,
                                                    // so a stored title never contains them.
                                                    rawTitle = StringsKt.trim((CharSequence) rawTitle.replace('\t', ' ').replace('\n', ' ')).toString();
                                                    programmeTitle = rawTitle;
                                                }
                                            } else {
                                                if (next == XmlPullParser.END_TAG && Intrinsics.areEqual(parser.getName(), "programme")) {
                                                    break;
                                                }

                                            }
                                        }
                                        // A programme with no title, or with a title that is empty
                                        // after trimming, is dropped even though its element was
                                        // read.
                                        if (programmeTitle != null && programmeTitle.length() != 0) {
                                            List<EpgProgramme> programmeEntries = (List<EpgProgramme>) programmesByChannelId.get(programmeChannelIdKey);
                                            if (programmeEntries == null) {
                                                programmeEntries = new ArrayList();
                                                programmesByChannelId.put(programmeChannelIdKey, programmeEntries);
                                            }
                                            programmeEntries.add(new EpgProgramme(startDate, stopTimeMs, programmeTitle));
                                        }
                                    } else {
                                        skipTag(parser);
                                    }
                                }
                            }
                            // Counts each top-level start tag handled here, the root and skipped
                            // elements included. Every 2000th one checks the Job, and ensureActive
                            // throws CancellationException once the Job is cancelled, which ends
                            // the parse through the catch.
                            entriesVisited++;
                            if (entriesVisited % 2000 == 0) {
                                JobKt.ensureActive(job);
                            }
                        }
                    }
                    // Per channel, keep only the first programme for each start time.
                    Map mergedByChannelId = new LinkedHashMap(MapsKt.mapCapacity(programmesByChannelId.size()));
                    // A channel gets a list only when a programme is added, so channels whose
                    // programmes were all dropped are absent from the result.
                    for (Map.Entry entry : (Set<Map.Entry>) programmesByChannelId.entrySet()) {
                        Object channelId = entry.getKey();
                        List<EpgProgramme> list = (List<EpgProgramme>) entry.getValue();
                        // Sorted by start time; the sort is stable, so among programmes with one
                        // start time the first in the document is kept.
                        Comparator<EpgProgramme> selector = (first, second) -> Long.compare(first.start, second.start);
                        Iterable sortedList = CollectionsKt.sortedWith(list, selector);
                        // Deduplicate by start date.
                        Set seenStarts = new HashSet();
                        List<EpgProgramme> deduplicated = new ArrayList();
                        for (Object item : sortedList) {
                            // For starts 100, 100 and 200, the second 100 fails add and is
                            // dropped, which leaves two entries.
                            if (seenStarts.add(((EpgProgramme) item).start)) {
                                deduplicated.add((EpgProgramme) item);
                            }
                        }
                        mergedByChannelId.put(channelId, deduplicated);
                    }
                    return new EpgResult(mergedByChannelId, resolvedChannelIds);
                } catch (Throwable thrown) {
                    // Checked exceptions such as XmlPullParserException and IOException leave
                    // invoke unwrapped.
                    throw sneakyThrow(thrown);
                } finally {
                    // Close failures are ignored so that they cannot replace the result or an
                    // exception already thrown.
                    if (opened != null) {
                        try {
                            opened.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Parameters come in the order payload, extra, timeUs, context, kind, not in field order.
     */
    public PayloadTask(Object payload, Serializable extra, long timeUs, Object context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.timeUs = timeUs;
        this.context = context;
    }

    /**
     * Skips the element the parser stands on, children included, and leaves the parser on its end
     * tag (or at the end of a truncated document).
     */
    private static void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must be called on a start tag. Starting on the programme tag of
        // <programme><title>x</title></programme>, the title start raises depth to 2, its end
        // lowers it to 1, and the programme end brings it to 0 and stops.
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw, so the compiler sees that path
        // end.
        throw (T) thrown;
    }
}
