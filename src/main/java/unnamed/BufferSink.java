/*
 * Declares a contract of int-indexed buffer operations. It covers reading and writing ByteBuffers;
 * setting modes, sizes, positions and ranges; copying and searching; releasing by index; and
 * reset, flush, skip, plus accessors for output, format and handle.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferSink {
    void setMode(int i);
    void configure(int i, int j, int k, int l, int m);
    Object getOutput();
    int getCount();
    void setSize(int i, int j);
    boolean isReady();
    void readBuffer(int i, ByteBuffer byteBuffer);
    void writeBuffer(int i, ByteBuffer byteBuffer);
    void setPosition(int i, int j);
    int copyBytes(int i, int j, int k);
    int indexOf(int i, int j);
    void setRange(int i, long j, long k);
    void release(int i);
    void reset();
    void flush();
    void skip(int i);
    Object getFormat();
    Object getHandle();
}
