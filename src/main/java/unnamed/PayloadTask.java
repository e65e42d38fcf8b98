package unnamed;

import android.text.Layout;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * `kind` picks which of the three tasks `a` runs. The payload, extra and context fields hold
 * different types for each kind.
 */
public final class PayloadTask implements dy0 {
    public final long timeUs;
    public final int kind;
    public final Object payload;
    public final Serializable extra;
    public final Object context;

    /**
     * Always kind 2, the default branch of `a`.
     */
    public PayloadTask(long timeUs, float[] payload, MutableIntBox extra, MutableFloatBox context) {
        this.kind = 2;
        this.timeUs = timeUs;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final Object a(Object input) {
        int kindValue = this.kind;
        qj3 unit = qj3.a;
        long timeUs = this.timeUs;
        Object context = this.context;
        Serializable extra = this.extra;
        Object payload = this.payload;
        switch (kindValue) {
            case 0:
                DrawOffset offset = (DrawOffset) payload;
                StateHolder stateHolder = (StateHolder) extra;
                long startUs = timeUs;
                DrawParams animation = (DrawParams) context;
                DrawFrame frame = (DrawFrame) input;
                frame.prepare();
                float offsetX = offset.x;
                float offsetY = offset.y;
                // The translation is undone in the finally block, so a drawing failure does not
                // leave the canvas shifted.
                CanvasContext view = frame.canvasContext;
                ((TrackLabelHolder) view.transform.canvas).applyTranslation(offsetX, offsetY);
                try {
                    DrawContent content = (DrawContent) stateHolder.value;
                    DrawHelpers.drawLayout(frame, content, startUs, 0L, 0.0f, animation, 0, 890);
                } finally {
                    ((TrackLabelHolder) view.transform.canvas).applyTranslation(-offsetX, -offsetY);
                }
                return unit;
            case 1: {
                try {
                    HashSet wantedIds = (HashSet) payload;
                    HashSet wantedChannels = (HashSet) extra;
                    yc1 job = (yc1) context;
                    InputStream xml = ((TextBody) input).getSource().L();
                    // The window runs from 7,200,000 ms (2 h) before timeUs to 108,000,000 ms (30
                    // h) after it.
                    long staleWindowStartMs = timeUs - 7200000L;
                    long staleWindowEndMs = timeUs + 108000000L;
                    InputStream rawSource = new BufferedInputStream(xml, 65536);
                    BufferedInputStream bufferedSource = (BufferedInputStream) rawSource;
                    // Peeks two bytes and rewinds. 31, 139 (0x1f 0x8b) is the gzip header, so
                    // compressed and plain XML both parse.
                    bufferedSource.mark(2);
                    boolean gzipped = bufferedSource.read() == 31 && bufferedSource.read() == 139;
                    bufferedSource.reset();
                    InputStream source = gzipped ? new GZIPInputStream(rawSource, 65536) : rawSource;
                    XmlPullParser parser = Xml.newPullParser();
                    // With namespaces off, tag names are compared exactly as written.
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    parser.setInput(source, null);
                    // Starts from the wanted ids. A channel id is added once its display-name
                    // matches a wanted channel. Programmes match only ids collected so far, so
                    // channels listed after their programmes miss those programmes.
                    HashSet matchedChannelIds = new HashSet(wantedIds);
                    HashMap resolvedChannelIds = new HashMap();
                    HashMap programmesByChannelId = new HashMap();
                    int entriesVisited = 0;
                    // XmlPullParser events: 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
                    for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                        if (event == 2) {
                            String tagName = parser.getName();
                            if (ObjectsUtil.areEqualNullable(tagName, "channel")) {
                                String channelId = parser.getAttributeValue(null, "id");
                                String channelIdKey = channelId != null ? h73.o0(channelId).toString() : null;
                                if (channelIdKey != null) {
                                    // Ids and names are lowercased with Locale.ROOT, so matching
                                    // ignores case regardless of device locale.
                                    channelIdKey = channelIdKey.toLowerCase(Locale.ROOT);
                                    channelIdKey.getClass();
                                }
                                // Reads the channel's children up to its end tag. Children other
                                // than a display-name are skipped whole. A channel without an id
                                // matches nothing.
                                while (true) {
                                    int next = parser.next();
                                    if (next == 1) {
                                        break;
                                    }
                                    if (next == 2) {
                                        String nestedTag = parser.getName();
                                        if (ObjectsUtil.areEqualNullable(nestedTag, "display-name") && channelIdKey != null) {
                                            String channelName = parser.nextText();
                                            channelName = h73.o0(channelName).toString();
                                            String channelNameKey = channelName.toLowerCase(Locale.ROOT);
                                            channelNameKey.getClass();
                                            if (wantedChannels.contains(channelNameKey)) {
                                                resolvedChannelIds.put(channelNameKey, channelIdKey);
                                                matchedChannelIds.add(channelIdKey);
                                            }
                                        } else {
                                            ComposerOps.skipTag(parser);
                                        }
                                    } else if (next == 3 && ObjectsUtil.areEqualNullable(parser.getName(), "channel")) {
                                        break;
                                    }
                                }
                            } else {
                                if (ObjectsUtil.areEqualNullable(tagName, "programme")) {
                                    String programmeChannelId = parser.getAttributeValue(null, "channel");
                                    String programmeChannelIdKey = programmeChannelId != null ? h73.o0(programmeChannelId).toString() : null;
                                    if (programmeChannelIdKey != null) {
                                        programmeChannelIdKey = programmeChannelIdKey.toLowerCase(Locale.ROOT);
                                        programmeChannelIdKey.getClass();
                                    }
                                    TimestampFormat clock = XmltvDates.format;
                                    Long startDate = XmltvDates.parse(parser.getAttributeValue(null, "start"));
                                    Long stopTimeMs = XmltvDates.parse(parser.getAttributeValue(null, "stop"));
                                    // Programmes with an unmatched channel or a missing or
                                    // unparseable start or stop are skipped whole.
                                    if (programmeChannelIdKey == null || !matchedChannelIds.contains(programmeChannelIdKey) || startDate == null || stopTimeMs == null) {
                                        ComposerOps.skipTag(parser);
                                    }
                                    else if (stopTimeMs > staleWindowStartMs && startDate < staleWindowEndMs) {
                                        String programmeTitle = null;
                                        while (true) {
                                            int next = parser.next();
                                            if (next == 1) {
                                                break;
                                            }
                                            if (next == 2) {
                                                String nestedTag = parser.getName();
                                                // Only the first title counts, and later titles are
                                                // skipped.
                                                if (!ObjectsUtil.areEqualNullable(nestedTag, "title") || programmeTitle != null) {
                                                    ComposerOps.skipTag(parser);
                                                }
                                                else {
                                                    String rawTitle = parser.nextText();
                                                    // Tabs and newlines become spaces, so a title stays
                                                    // on one line.
                                                    rawTitle = h73.o0(rawTitle.replace('\t', ' ').replace('\n', ' ')).toString();
                                                    programmeTitle = rawTitle;
                                                }
                                            } else {
                                                if (next == 3 && ObjectsUtil.areEqualNullable(parser.getName(), "programme")) {
                                                    break;
                                                }

                                            }
                                        }
                                        // Programmes whose title is missing or empty are dropped.
                                        if (programmeTitle != null && programmeTitle.length() != 0) {
                                            List<EpgProgramme> programmeEntries = (List<EpgProgramme>) programmesByChannelId.get(programmeChannelIdKey);
                                            if (programmeEntries == null) {
                                                programmeEntries = new ArrayList();
                                                programmesByChannelId.put(programmeChannelIdKey, programmeEntries);
                                            }
                                            programmeEntries.add(new EpgProgramme(startDate, stopTimeMs, programmeTitle));
                                        }
                                    } else {
                                        ComposerOps.skipTag(parser);
                                    }
                                }
                            }
                            // Counts start tags seen by this loop, not those consumed inside a
                            // channel or programme. Cancellation is checked every 2000 of them.
                            entriesVisited++;
                            if (entriesVisited % 2000 == 0) {
                                ComposeUtils.checkCancelled(job);
                            }
                        }
                    }
                    // Per channel, keep only the first programme for each start time.
                    Map mergedByChannelId = new LinkedHashMap(MapBuilderKt.capacityFor(programmesByChannelId.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) programmesByChannelId.entrySet()) {
                        Object channelId = entry.getKey();
                        List<EpgProgramme> list = (List<EpgProgramme>) entry.getValue();
                        KeySelector selector = new KeySelector(20);
                        // After sorting, the first programme for a start time is kept, so the sort
                        // order decides which duplicate wins.
                        Iterable sortedList = ListUtils.sortedWith(list, selector);
                        // Deduplicate by start date.
                        Set seenStarts = new HashSet();
                        List<EpgProgramme> deduplicated = new ArrayList();
                        for (Object item : sortedList) {
                            if (seenStarts.add(((EpgProgramme) item).start)) {
                                deduplicated.add((EpgProgramme) item);
                            }
                        }
                        mergedByChannelId.put(channelId, deduplicated);
                    }
                    return new EpgResult(mergedByChannelId, resolvedChannelIds);
                } catch (Throwable thrown) {
                    // Rethrows the original throwable unwrapped, including cancellation.
                    throw sneakyThrow(thrown);
                }
            }
            // Writes four floats per character (left, top, right, bottom) from state.value onward.
            // The slice is clamped to the range packed in timeUs. For example, slice 10..20 with
            // range 5..15 gives 10..15: 5 characters, 20 floats.
            default: {
                float[] positions = (float[]) payload;
                MutableIntBox state = (MutableIntBox) extra;
                MutableFloatBox transform = (MutableFloatBox) context;
                ParagraphSlice rect = (ParagraphSlice) input;
                int startIndex = rect.startIndex;
                ParagraphLayout span = rect.paragraph;
                int endIndex = rect.endIndex;
                int clampedStart = startIndex > KeyUtils.startOf(timeUs) ? rect.startIndex : KeyUtils.startOf(timeUs);
                int clampedEnd = endIndex >= KeyUtils.endOf(timeUs) ? KeyUtils.endOf(timeUs) : endIndex;
                long fullRange = RangeUtils.packRange(rect.toLocalIndex(clampedStart), rect.toLocalIndex(clampedEnd));
                int writeOffset = state.value;
                LineLayout textBuilder = span.textLayout;
                int startOffset = KeyUtils.startOf(fullRange);
                int endOffset = KeyUtils.endOf(fullRange);
                Layout textLayout = textBuilder.layout;
                int textLength = textLayout.getText().length();
                if (startOffset < 0) RangeChecks.fail("startOffset must be > 0");
                if (startOffset >= textLength) RangeChecks.fail("startOffset must be less than text length");
                if (endOffset <= startOffset) RangeChecks.fail("endOffset must be greater than startOffset");
                if (endOffset > textLength) RangeChecks.fail("endOffset must be smaller or equal to text length");
                // For example, offsets 3..8 need 5 × 4 = 20 free floats after writeOffset.
                int requiredFloatCount = (endOffset - startOffset) * 4;
                if (positions.length - writeOffset < requiredFloatCount) {
                    RangeChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                }
                int startLine = textBuilder.lineForOffset(startOffset);
                // endOffset is exclusive, so the last character is at endOffset - 1.
                int endLine = textBuilder.lineForOffset(endOffset - 1);
                HorizontalPositions measurer = new HorizontalPositions(textBuilder);
                if (startLine <= endLine) {
                    while (true) {
                        int lineStart = textLayout.getLineStart(startLine);
                        int lineEnd = textBuilder.lineEnd(startLine);
                        int selectionStart = Math.max(startOffset, lineStart);
                        int selectionEnd = Math.min(endOffset, lineEnd);
                        float lineTop = textBuilder.lineTop(startLine);
                        float lineBottom = textBuilder.lineBottom(startLine);
                        boolean isLtr = textLayout.getParagraphDirection(startLine) == 1;
                        int charIndex = selectionStart;
                        while (charIndex < selectionEnd) {
                            boolean isRtlChar = textLayout.isRtlCharAt(charIndex);
                            float leftX;
                            float rightX;
                            // Paragraph and character direction together decide which measured
                            // edge is the left one and which the right.
                            if (isLtr && !isRtlChar) {
                                leftX = measurer.position(charIndex, false, false, true);
                                rightX = measurer.position(charIndex + 1, true, true, true);
                            } else if (isLtr && isRtlChar) {
                                rightX = measurer.position(charIndex, false, false, false);
                                leftX = measurer.position(charIndex + 1, true, true, false);
                            } else if (isRtlChar) {
                                rightX = measurer.position(charIndex, false, false, true);
                                leftX = measurer.position(charIndex + 1, true, true, true);
                            } else {
                                leftX = measurer.position(charIndex, false, false, false);
                                rightX = measurer.position(charIndex + 1, true, true, false);
                            }
                            positions[writeOffset] = leftX;
                            positions[writeOffset + 1] = lineTop;
                            positions[writeOffset + 2] = rightX;
                            positions[writeOffset + 3] = lineBottom;
                            writeOffset += 4;
                            charIndex++;
                        }
                        if (startLine == endLine) break;
                        startLine++;
                    }
                }
                // Shifts this slice's tops and bottoms by the height of earlier paragraphs. It
                // then advances both boxes so the next slice appends below.
                int newEndPos = state.value + KeyUtils.lengthOf(fullRange) * 4;
                for (int i = state.value; i < newEndPos; i += 4) {
                    positions[i + 1] = positions[i + 1] + transform.value;
                    positions[i + 3] = positions[i + 3] + transform.value;
                }
                state.value = newEndPos;
                transform.value += span.height;
                return unit;
            }
        }
    }

    public PayloadTask(Object payload, Serializable extra, long timeUs, Object context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.timeUs = timeUs;
        this.context = context;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
