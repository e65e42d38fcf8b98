/*
 * Reads an Ogg-paged audio stream whose first page identifies FLAC, Vorbis or Opus. detectFormat
 * looks at the first page and picks the matching StreamReader, and read then drives that reader
 * through the state it keeps: 0 while reading headers, 1 to skip to the payload, 2 while reading
 * payload packets and 3 at the end. Calls run in the order init, then read over and over, with
 * seek allowed in between. read returns 0 to be called again, 1 after storing a byte position to
 * jump to, and -1 at the end of input. The page and packet buffers live in the reader's
 * PacketReader, and seek clears them.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class AudioExtractor implements Extractor {
    public ExtractorOutput output;
    public StreamReader reader;
    public boolean initialized;

    @Override
    public final boolean sniff(ExtractorInput input) throws EOFException {
        // A ParserException here only means the stream is none of the three formats. An
        // EOFException still propagates.
        try {
            return detectFormat(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
        StreamReader reader = this.reader;
        // Before the format is detected there is no reader, so there is nothing to reset.
        if (reader != null) {
            PacketReader packetReader = reader.packetReader;

            PageHeader pageHeader = packetReader.pageHeader;
            pageHeader.type = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;

            ParsableBytes packet = packetReader.packetBytes;
            packet.resetLimit(0);
            packetReader.segmentIndex = -1;
            packetReader.populated = false;
            // Seeking to position 0 resets the reader. The reset is a full one only while no seek
            // map has been published, so a map that already exists is kept.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                reader.targetGranule = (reader.sampleRate * timeUs) / 1000000L;

                OggSeeker seeker = reader.seeker;
                String utilName = Util.NAME;
                seeker.startSeek(reader.targetGranule);
                reader.state = 2;
            }
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws EOFException, ParserException {
        this.output.getClass();
        // sniff may already have chosen a reader. If not, detection runs here, and the peek
        // position is rewound afterwards so reading starts at the first page.
        if (this.reader == null) {
            if (!detectFormat(input)) {
                throw ParserException.create(null, "Failed to determine bitstream type");
            }

            input.resetPeekPosition();
        }

        // This block runs on the first read only. It declares one track (id 0, type 1), closes the
        // track list, binds the reader to the output and fully resets the reader.
        if (!this.initialized) {
            TrackOutput track = this.output.track(0, 1);

            this.output.endTracks();

            StreamReader reader = this.reader;

            reader.extractorOutput = this.output;
            reader.trackOutput = track;
            reader.reset(true);

            this.initialized = true;
        }

        StreamReader reader = this.reader;

        PacketReader packetReader = reader.packetReader;
        ParsableBytes packet = packetReader.packetBytes;

        reader.trackOutput.getClass();
        String utilName = Util.NAME;

        int state = reader.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        return -1;
                    }

                    Assertions.unreachable();
                    return 0;
                }

                // A non-negative result is a byte position the caller must move the input to
                // before calling read again.
                long seekResult = reader.seeker.read(input);
                if (seekResult >= 0) {
                    seekPosition.position = seekResult;
                    return 1;
                }

                // A value below -1 carries the granule reached by a finished seek as -(r + 2), so
                // -5 becomes 3. A value of -1 skips this step.
                if (seekResult < -1) {
                    reader.onSeekEnd(-(seekResult + 2));
                }

                // The seek map is published once, the first time payload reading gets this far. It
                // also gives the track its duration.
                if (!reader.seekMapSet) {
                    SeekMap seekMap = reader.seeker.createSeekMap();
                    seekMap.getClass();

                    reader.extractorOutput.seekMap(seekMap);
                    reader.trackOutput.setDuration(seekMap.getDurationUs());
                    reader.seekMapSet = true;
                }

                // A positive bytesReadSincePacket means a packet read during the header state is
                // still in the buffer, so that packet is used instead of reading a new one.
                if ((reader.bytesReadSincePacket > 0) || packetReader.readPacket(input)) {
                    reader.bytesReadSincePacket = 0L;
                    long granules = reader.preparePayload(packet);

                    // Packets are dropped until the running granule count reaches the seek target.
                    // The sample time is the granule before this packet: 96000 at 48000 Hz gives
                    // 2,000,000 µs. Setting the target to -1 afterwards lets every later packet
                    // with a non-negative count through.
                    if (granules >= 0 && reader.currentGranule + granules >= reader.targetGranule) {
                        long timeUs = (reader.currentGranule * 1000000L) / reader.sampleRate;

                        TrackOutput trackOutput = reader.trackOutput;
                        int limit = packet.limit;
                        trackOutput.sampleData(limit, packet);

                        reader.trackOutput.sampleMetadata(timeUs, 1, packet.limit, 0, null);
                        reader.targetGranule = -1L;
                    }

                    reader.currentGranule += granules;
                    return 0;
                }

                // No packet could be read, so the stream has ended.
                reader.state = 3;

                return -1;
            }

            // State 1 skips the input forward to the payload start recorded when the headers
            // ended.
            input.skipFully((int) reader.payloadStartPosition);
            reader.state = 2;
            return 0;
        }

        // Packets are consumed while readHeaders returns true, and payloadStartPosition moves past
        // each header packet. The first packet for which readHeaders returns false ends the header
        // phase.
        while (packetReader.readPacket(input)) {
            long position = input.getPosition();
            long startPosition = reader.payloadStartPosition;
            reader.bytesReadSincePacket = position - startPosition;

            if (reader.readHeaders(packet, startPosition, reader.setupData)) {
                reader.payloadStartPosition = input.getPosition();
            } else {
                MediaFormat format = (MediaFormat) reader.setupData.format;
                reader.sampleRate = format.sampleRate;

                if (!reader.formatSet) {
                    reader.trackOutput.format(format);
                    reader.formatSet = true;
                }

                // A seeker supplied by header parsing is used first. An input of unknown length
                // (-1) gets one that cannot seek. Otherwise a DefaultSeeker is built from the
                // payload start, the input length and the current page's size, granule and type
                // bit 4.
                PresetSeeker presetSeeker = (PresetSeeker) reader.setupData.seeker;
                if (presetSeeker != null) {
                    reader.seeker = presetSeeker;
                } else if (input.getLength() == -1L) {
                    reader.seeker = new UnseekableSeeker(20);
                } else {
                    PageHeader pageHeader = packetReader.pageHeader;

                    long payloadStart = reader.payloadStartPosition;
                    long length = input.getLength();
                    int firstPageSize = pageHeader.headerSize + pageHeader.bodySize;
                    long granulePosition = pageHeader.granulePosition;
                    boolean lastPage = (pageHeader.type & 4) != 0;
                    reader.seeker = new DefaultSeeker(reader, payloadStart, length, firstPageSize, granulePosition, lastPage);
                }

                reader.state = 2;
                byte[] data = packet.data;
                // The packet buffer is resized to 65025 bytes, or to its limit if that is larger,
                // and its contents are kept.
                if (data.length != 65025) {
                    byte[] grown = Arrays.copyOf(data, Math.max(65025, packet.limit));
                    int limit = packet.limit;
                    packet.replaceData(limit, grown);
                }

                return 0;
            }
        }

        reader.state = 3;

        return -1;
    }

    @Override
    public final void release() {
    }

    /**
     * Reads one page header and peeks at up to 8 bytes of its body. The page's type must have bit
     * value 2 set. Formats are tried in the order FLAC, Vorbis, Opus, and the match is stored in
     * reader. When it returns false, reader is left unchanged.
     */
    public final boolean detectFormat(ExtractorInput input) throws EOFException, ParserException {
        PageHeader header = new PageHeader();

        if (header.populate(input, true) && (header.type & 2) == 2) {
            int length = Math.min(header.bodySize, 8);

            ParsableBytes scratch = new ParsableBytes(length);
            input.peekFully(scratch.data, 0, length);

            scratch.setPosition(0);
            // The FLAC check needs at least 5 bytes: a one-byte marker followed by a four-byte
            // signature.
            if (scratch.bytesLeft() >= 5) {
                if (scratch.readUnsignedByte() == 127) {
                    long signature = scratch.readUnsignedInt();
                    // 0x7F followed by the ASCII bytes "FLAC"
                    if (signature == 1179402563) {
                        reader = new FlacStreamReader();
                        return true;
                    }
                }
            }

            scratch.setPosition(0);
            boolean isVorbis = false;

            // A Vorbis check that throws counts as not Vorbis, so the Opus check still runs.
            try {
                isVorbis = VorbisHeaders.verifyHeader(1, scratch, true);
            } catch (ParserException e) {
            }
            if (isVorbis) {
                reader = new VorbisStreamReader();
            } else {
                scratch.setPosition(0);
                if (!OpusStreamReader.startsWithSignature(scratch, OpusStreamReader.SIGNATURE)) {
                    return false;
                }
                reader = new OpusStreamReader();
            }

            return true;
        }
        return false;
    }
}
