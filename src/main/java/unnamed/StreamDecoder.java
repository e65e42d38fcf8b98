/*
 * Decoder that wraps a NativeDecoder. Each decode hands the input buffer's backing array, up to
 * its limit, to the native decoder and stores the resulting chunk and timing in the output buffer.
 * A NativeDecodeException is returned as the result instead of being thrown.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class StreamDecoder extends BufferedDecoder implements AudioDecoder {

    public final NativeDecoder nativeDecoder;
    public final String name;

    public StreamDecoder(String name, NativeDecoder nativeDecoder) {
        // Two input and two output buffers are handed to BufferedDecoder, and the initial input
        // buffer size is set to 1024.
        super(new NativeInputBuffer[2], new NativeOutputBuffer[2]);
        this.name = name;
        setInitialInputBufferSize(1024);
        this.nativeDecoder = nativeDecoder;
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new NativeInputBuffer();
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new OwnedOutputBuffer(this);
    }

    @Override
    public final DecoderError createUnexpectedDecodeException(Throwable error) {
        return new NativeDecodeException("Unexpected decode error", error);
    }

    @Override
    public final DecoderError decode(InputBuffer in, OutputBuffer out, boolean reset) {
        NativeInputBuffer inputBuffer = (NativeInputBuffer) in;
        NativeOutputBuffer outputBuffer = (NativeOutputBuffer) out;
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (NativeDecodeException) null;
            }
            ByteBuffer inBuf = inputBuffer.data;
            inBuf.getClass();
            // array() needs a heap buffer with a backing array; decoding reads from index 0 to the
            // limit, not from the buffer's position.
            byte[] inputArray = inBuf.array();
            int inputLength = inBuf.limit();
            NativeDecoder nativeDecoder = this.nativeDecoder;
            if (reset) {
                nativeDecoder.reset();
            }
            DecodedChunk decodedOutput = nativeDecoder.decode(inputArray, 0, inputLength);
            long timeUs = inputBuffer.timestampUs;
            long endTimeUs = inputBuffer.endTimeUs;
            outputBuffer.timeUs = timeUs;
            outputBuffer.chunk = decodedOutput;
            // An endTimeUs of Long.MAX_VALUE counts as unset and falls back to the start time:
            // timestamp 5000 with an end of Long.MAX_VALUE gives endTimeUs 5000.
            outputBuffer.endTimeUs = endTimeUs != Long.MAX_VALUE ? endTimeUs : timeUs;
            outputBuffer.decodeOnly = false;
            return null;
        } catch (NativeDecodeException decodeError) {
            return decodeError;
        }
    }

    /**
     * The start time is ignored, and decode always clears decodeOnly, so no chunk is marked to be
     * dropped.
     */
    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
