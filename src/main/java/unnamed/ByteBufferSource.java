/*
 * Source metadata that carries one ByteBuffer, kept by reference as passed in.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferSource extends SourceMetadata {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
