/*
 * Converts integer PCM samples to floats. configure accepts six encodings and reports an output
 * format with encoding 4, or PcmFormat.NOT_SET when the input is already 4. queueInput reads each
 * sample by its width and byte order into the top bits of an int. writeScaledFloat then scales
 * that int and writes the float's bits into the replacement output buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatConverter extends PcmBufferProcessor {

    /**
     * Bit pattern that writeScaledFloat compares against; a sample whose float bits match it is
     * written as 0.0f instead.
     */
    public static final int nanBits = Float.floatToIntBits(Float.NaN);

    public static void writeScaledFloat(int sample, ByteBuffer buffer) {
        // Scaling arithmetic: Integer.MIN_VALUE times this factor gives exactly -1.0f, and
        // 0x40000000 gives 0.5f.
        float fSample = (float) (sample * 4.656612875245797E-10d);
        int bits = Float.floatToIntBits(fSample);
        if (bits == nanBits) {
            bits = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(bits);
    }

    @Override
    public final PcmFormat configure(PcmFormat inputAudioFormat) throws UnsupportedPcmFormatException {
        int encoding = inputAudioFormat.encoding;
        // Any other encoding throws UnsupportedPcmFormatException; sample rate and channel count
        // carry over to the output format.
        if (encoding == 21 || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4 || encoding == 2) {
            return encoding != 4 ?
                    new PcmFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) :
                    PcmFormat.NOT_SET;
        }
        throw new UnsupportedPcmFormatException(inputAudioFormat);
    }

    @Override
    public final void queueInput(ByteBuffer input) {
        int start = input.position();
        int limit = input.limit();
        int remaining = limit - start;

        ByteBuffer output;
        int encoding = inputAudioFormat.encoding;

        label48:
        {
            // Each branch sizes the output for four bytes per sample and builds a left-aligned
            // int: 3-byte samples land in bits 8 to 31, and 2-byte samples in bits 16 to 31. After
            // the switch, the whole input counts as consumed and the output is flipped for
            // reading.
            switch (encoding) {
                case 1342177280:
                    output = replaceOutputBuffer((remaining / 3) * 4);
                    while (start < limit) {
                        // Three bytes, with the first byte most significant: bytes 40 00 00 give
                        // 0x40000000, which writes 0.5f.
                        int sample = (input.get(start + 2) & 255) << 8 |
                                (input.get(start + 1) & 255) << 16 |
                                (input.get(start) & 255) << 24;
                        writeScaledFloat(sample, output);
                        start += 3;
                    }
                    break label48;
                case 1610612736:
                    output = replaceOutputBuffer(remaining);
                    while (start < limit) {
                        // Four bytes with the first byte most significant, copied into the int as
                        // is.
                        int sample = (input.get(start) & 255) << 24 |
                                (input.get(start + 1) & 255) << 16 |
                                (input.get(start + 2) & 255) << 8 |
                                (input.get(start + 3) & 255);
                        writeScaledFloat(sample, output);
                        start += 4;
                    }
                    break label48;
                case 21:
                    output = replaceOutputBuffer((remaining / 3) * 4);
                    while (start < limit) {
                        // Three bytes with the third byte most significant; the low 8 bits of the
                        // int stay zero.
                        int sample = (input.get(start) & 255) << 8 |
                                (input.get(start + 1) & 255) << 16 |
                                (input.get(start + 2) & 255) << 24;
                        writeScaledFloat(sample, output);
                        start += 3;
                    }
                    break label48;
                case 22:
                    output = replaceOutputBuffer(remaining);
                    while (start < limit) {
                        // Four bytes with the fourth byte most significant.
                        int sample = input.get(start) & 255 |
                                (input.get(start + 1) & 255) << 8 |
                                (input.get(start + 2) & 255) << 16 |
                                (input.get(start + 3) & 255) << 24;
                        writeScaledFloat(sample, output);
                        start += 4;
                    }
                    break label48;
                case 2:
                    // Each two input bytes become four output bytes, so the buffer is twice the
                    // input size; the second byte is the high one.
                    output = replaceOutputBuffer(remaining * 2);
                    while (start < limit) {
                        int sample = (input.get(start) & 255) << 16 |
                                (input.get(start + 1) & 255) << 24;
                        writeScaledFloat(sample, output);
                        start += 2;
                    }
                    break label48;
                default:
                    // Encodings without a branch here, 4 included, go to AudioUtils.unreachable
                    // and return before either buffer is touched.
                    AudioUtils.unreachable();
                    return;
            }
        }

        ((Buffer) input).position(input.limit());
        ((Buffer) output).flip();
    }
}
