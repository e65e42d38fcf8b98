/*
 * Reads an InputStream to its end into a deque of chunks that grow in size, then joins them into
 * one exact-length array. The total is capped at MAX_BUF_SIZE, and an OutOfMemoryError is thrown
 * if any byte remains past that cap.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamUtils {
    /**
     * This cap keeps the array size below Integer.MAX_VALUE.
     */
    static final int MAX_BUF_SIZE = Integer.MAX_VALUE - 8;

    static {
        new DiscardingSink();
    }

    public static byte[] joinChunks(ArrayDeque arrayDeque, int totalLength) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        // If one chunk holds everything, it is returned as is, without copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // copyOf keeps the first chunk and pads it to totalLength; the loop fills the rest, and
        // count clamps the last, partly filled chunk.
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] chunk = (byte[]) arrayDeque.remove();
            int count = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }

    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        // Calling getClass forces a NullPointerException for a null stream before any allocation.
        inputStream.getClass();
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so chunkSize always starts at max(128, 0) = 128.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        while (total < MAX_BUF_SIZE) {
            int size = Math.min(chunkSize, MAX_BUF_SIZE - total);
            byte[] chunk = new byte[size];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < size) {
                int read = inputStream.read(chunk, offset, size - offset);
                if (read == -1) {
                    return joinChunks(arrayDeque, total);
                }
                offset += read;
                total += read;
            }
            // Grow the next chunk, clamped to the int range
            long nextSize;
            if (chunkSize < 4096) {
                // Chunk sizes grow 128, 512, 2048, 8192, then double to 16384 and beyond.
                nextSize = (long) chunkSize * 4;
            } else {
                nextSize = (long) chunkSize * 2;
            }
            chunkSize = ScopeKt.saturatedCast(nextSize);
        }
        // At the cap, one more successful read means the data cannot fit in a single array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(arrayDeque, MAX_BUF_SIZE);
    }
}
