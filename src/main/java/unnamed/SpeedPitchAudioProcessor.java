/*
 * Sample processor that changes speed, pitch and sample rate through a PitchShifter held in
 * trimmer. configure accepts the format and marks a new output format as set. flush builds a fresh
 * shifter when that mark is set, or clears the existing one otherwise. queueInput feeds bytes to
 * the shifter; getOutput copies finished frames into a reusable direct buffer. queueEndOfStream
 * pads and trims the tail, and getDurationAfterSkipping converts durations using the measured
 * input and output totals.
 */
package unnamed;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpeedPitchAudioProcessor implements SampleProcessor
{
    public StreamFormat activeInputFormat;
    public StreamFormat inputFormat;
    public float pitch;
    public StreamFormat pendingInputFormat;
    public boolean pendingOutputFormatSet;
    public float speed;
    public PitchShifter trimmer;
    public StreamFormat outputFormat;

    /**
     * Total bytes passed to queueInput since the last flush or reset.
     */
    public long inputBytesRead;
    /**
     * Sum of the outputSize values produced by getOutput since the last flush or reset.
     */
    public long outputFrames;
    public ByteBuffer outputBuffer;
    public ByteBuffer outputBufferRemainder;
    public boolean endOfStreamQueued;

    @Override
    public final boolean isActive() {
        // Active only once an output rate is set (not -1) and at least one of these holds: speed
        // or pitch differs from 1 by at least 1e-4, or the output rate differs from the input
        // rate. For example, speed 1.00005 with pitch 1 and equal rates is inactive.
        return this.outputFormat.sampleRate != -1 && (!(Math.abs(this.speed - 1.0f) < 1.0E-4f) || !(Math.abs(this.pitch - 1.0f) < 1.0E-4f) || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public final StreamFormat configure(final StreamFormat inputFormat) throws UnsupportedFormatException {
        final int c = inputFormat.encoding;
        // Only encodings 2 and 4 are accepted; encoding 4 later sets the shifter's boolean flag.
        // The output keeps the input's rate, channels and encoding, and any other encoding throws.
        if (c == 2 || c == 4) {
            this.inputFormat = inputFormat;
            this.outputFormat = new StreamFormat(inputFormat.sampleRate, inputFormat.channelCount, c);
            this.pendingOutputFormatSet = true;
            return this.outputFormat;
        }
        throw new UnsupportedFormatException(inputFormat);
    }

    @Override
    public final boolean isEnded() {
        // Ended only after queueEndOfStream has run, and then only when there is no shifter or its
        // pending output product is zero.
        if (endOfStreamQueued) {
            final PitchShifter trimmer = this.trimmer;
            if (trimmer != null) {
                Checks.checkState(trimmer.outputFrameCount >= 0);
                final int outputSize = trimmer.outputFrameCount * trimmer.channelCount;
                if (trimmer.buffer.getCount() * outputSize != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final ByteBuffer getOutput() {
        final PitchShifter trimmer = this.trimmer;
        if (trimmer != null) {
            final BufferSink sink = trimmer.buffer;
            final int b = trimmer.channelCount;
            final int k = trimmer.outputFrameCount;
            Checks.checkState(k >= 0);
            // Example: a count of 2, 100 output frames and 2 channels give 400.
            final int outputSize = sink.getCount() * (trimmer.outputFrameCount * b);
            if (outputSize > 0) {
                // The buffer is reused after clearing when it is large enough; otherwise a direct
                // buffer of exactly outputSize bytes in native order replaces it.
                if (this.outputBufferRemainder.capacity() < outputSize) {
                    this.outputBufferRemainder = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                }
                else {
                    ((Buffer)this.outputBufferRemainder).clear();
                }
                final ByteBuffer outputBufferRemainder = this.outputBufferRemainder;
                Checks.checkState(trimmer.outputFrameCount >= 0);
                // The number of frames that fit is remaining space ÷ (count × channels), capped at
                // the frames available.
                final int min = Math.min(outputBufferRemainder.remaining() / (sink.getCount() * b), trimmer.outputFrameCount);
                sink.readBuffer(min, outputBufferRemainder);
                trimmer.outputFrameCount -= min;
                final int j = min * b;
                // Samples not yet read are moved to the start of the shifter's output array, so
                // the next call begins at index 0.
                System.arraycopy(sink.getOutput(), j, sink.getOutput(), 0, trimmer.outputFrameCount * b);
                ((Buffer)this.outputBufferRemainder).flip();
                this.outputFrames += outputSize;
                // The flipped buffer is handed out by the return below.
                this.outputBuffer = this.outputBufferRemainder;
            }
        }
        final ByteBuffer outputBuffer = this.outputBuffer;
        // The pending buffer is returned once and replaced with EMPTY_BUFFER, so a second call
        // without new output returns an empty buffer.
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final void queueInput(final ByteBuffer byteBuffer) {
        // Empty input is ignored, with no change to the counters.
        if (!byteBuffer.hasRemaining()) {
            return;
        }
        final PitchShifter trimmer = this.trimmer;
        // Throws NullPointerException when no shifter exists, so flush must have built one while
        // the processor was active.
        trimmer.getClass();
        final int remaining = byteBuffer.remaining();
        this.inputBytesRead += remaining;
        final int remaining1 = byteBuffer.remaining();
        final int b = trimmer.channelCount;
        final BufferSink sink = trimmer.buffer;
        // Example: 4000 bytes with a count of 2 and 2 channels give 1000 frames, which are added
        // to the shifter's input count before processing.
        final int frames = remaining1 / (sink.getCount() * b);
        sink.skip(frames);
        sink.write(remaining1, byteBuffer);
        trimmer.inputFrameCount += frames;
        trimmer.processStreamInput();
    }

    @Override
    public final void queueEndOfStream() {
        final PitchShifter trimmer = this.trimmer;
        if (trimmer != null) {
            final int j = trimmer.inputFrameCount;
            final float c = trimmer.speed;
            final float d = trimmer.pitch;
            final double n = trimmer.rate * d;
            final int o = trimmer.remainingInputToCopy;
            // Expected final output: current output plus the scaled input, rounded. Example: 1000
            // frames, none left to copy, speed 2, pitch 1, rate 1 and zero extra terms give
            // outputFrameCount + 500.
            final int n2 = trimmer.outputFrameCount + (int)(((double)(j - o) / (c / d) + o + trimmer.accumulatedRatio + trimmer.pitchFrameCount) / n + 0.5);
            trimmer.accumulatedRatio = 0.0;
            final BufferSink sink = trimmer.buffer;
            // Twice maxRequired frames are appended after the j existing frames and processed,
            // pushing the stored tail out of the shifter.
            final int h = trimmer.maxRequired * 2;
            sink.skip(h + j);
            sink.setPosition(j * trimmer.channelCount, h);
            trimmer.inputFrameCount = h + trimmer.inputFrameCount;
            trimmer.processStreamInput();
            // Output produced by the padding is cut back to the expected count, never below 0.
            if (trimmer.outputFrameCount > n2) {
                trimmer.outputFrameCount = Math.max(n2, 0);
            }
            // The input counters are cleared so later calls do not process the padding again.
            trimmer.inputFrameCount = 0;
            trimmer.remainingInputToCopy = 0;
            trimmer.pitchFrameCount = 0;
        }
        // Set even without a shifter, so isEnded then reports true.
        this.endOfStreamQueued = true;
    }

    @Override
    public final void flush() {
        // Only an active processor captures formats and builds or resets a shifter; an inactive
        // one keeps its shifter as it is.
        if (this.isActive()) {
            final StreamFormat inputFormat = this.inputFormat;
            this.pendingInputFormat = inputFormat;
            final StreamFormat outputFormat = this.activeInputFormat = this.outputFormat;
            if (this.pendingOutputFormatSet) {
                // A new shifter is built from the input rate and channels, the current speed and
                // pitch, and the output rate.
                this.trimmer = new PitchShifter(inputFormat.sampleRate, inputFormat.channelCount, this.speed, this.pitch, outputFormat.sampleRate, inputFormat.encoding == 4);
            }
            else {
                // Without a new format, the existing shifter's counters and buffer are cleared so
                // no old audio remains.
                final PitchShifter trimmer = this.trimmer;
                if (trimmer != null) {
                    trimmer.inputFrameCount = 0;
                    trimmer.outputFrameCount = 0;
                    trimmer.pitchFrameCount = 0;
                    trimmer.oldRatePosition = 0;
                    trimmer.newRatePosition = 0;
                    trimmer.remainingInputToCopy = 0;
                    trimmer.prevPeriod = 0;
                    trimmer.accumulatedRatio = 0.0;
                    trimmer.buffer.flush();
                }
            }
        }
        // Output and counters are cleared whether the processor is active or not.
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputBytesRead = 0L;
        this.outputFrames = 0L;
        this.endOfStreamQueued = false;
    }

    @Override
    public final void reset() {
        // Everything returns to defaults and the shifter is dropped, so flush must run before
        // input is queued again.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        final StreamFormat e = StreamFormat.UNSET;
        this.outputFormat = (this.inputFormat = e);
        this.activeInputFormat = (this.pendingInputFormat = e);
        this.outputBufferRemainder = (this.outputBuffer = SampleProcessor.EMPTY_BUFFER);
        this.pendingOutputFormatSet = false;
        this.trimmer = null;
        this.inputBytesRead = 0L;
        this.outputFrames = 0L;
        this.endOfStreamQueued = false;
    }

    @Override
    public final long getDurationAfterSkipping(final long n) {
        final long n2 = this.outputFrames;
        // After at least 1024 output units, n is scaled by the output total against the input
        // bytes already consumed, leaving out input still queued in the shifter. Rounding is down;
        // when the two sample rates differ, each total is multiplied by the other rate.
        if (n2 >= 1024L) {
            final long inputBytesRead = this.inputBytesRead;
            final PitchShifter trimmer = this.trimmer;
            trimmer.getClass();
            final int n3 = trimmer.inputFrameCount * trimmer.channelCount;
            final long n4 = inputBytesRead - trimmer.buffer.getCount() * n3;
            final int activeInputFormat = this.activeInputFormat.sampleRate;
            final int pendingInputFormat = this.pendingInputFormat.sampleRate;
            if (activeInputFormat == pendingInputFormat) {
                return LogTags.scaleLargeValue(n, n2, n4, RoundingMode.DOWN);
            }
            return LogTags.scaleLargeValue(n, n2 * pendingInputFormat, n4 * activeInputFormat, RoundingMode.DOWN);
        }
        // Before that, the estimate is the plain speed ratio; n = 1000 at speed 2 gives 500.
        return (long)(n / (double)this.speed);
    }
}
