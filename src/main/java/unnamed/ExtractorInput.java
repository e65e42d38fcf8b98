/*
 * Byte input contract on top of ByteReader: full and partial reads, skips, peeks tracked by a
 * separate peek position, and queries of length and both positions. The variants taking
 * allowEndOfInput return a boolean, while readFully, skipFully, peekFully and advancePeekPosition
 * return nothing.
 */
package unnamed;

public abstract interface ExtractorInput extends ByteReader {
    public abstract boolean readFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

    public abstract int read(byte[] target, int offset, int length);

    public abstract void resetPeek();

    public abstract void skipFully(int length);

    public abstract long getLength();

    public abstract long getPosition();

    public abstract boolean skip(int length, boolean allowEndOfInput);

    public abstract boolean peekFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

    public abstract long getPeekPosition();

    public abstract void peekFully(byte[] target, int offset, int length);

    public abstract int getPeekBufferSize();

    public abstract void advancePeekPosition(int length);

    public abstract void readFully(byte[] target, int offset, int length);

}
