/*
 * Declares a buffered reading interface over Source that is also a ReadableByteChannel. Callers
 * can check or demand buffered bytes with request and require, read primitives, strings and byte
 * strings, search and match prefixes, skip, select among options, or drain everything into a Sink.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   Buffer2 buffer();

   InputStream inputStream();

   long indexOf(ByteString bytes);

   ByteString readByteString(long byteCount);

   boolean request(long byteCount);

   String readUtf8Line() throws EOFException;

   long readAll(Sink sink);

   byte readByte();

   void require(long byteCount);

   int readInt();

   long readLong() throws EOFException;

   short readShort();

   void skip(long byteCount);

   String readUtf8(long byteCount) throws EOFException;

   boolean startsWith(ByteString bytes);

   String readString(Charset charset);

   int select(Options options);
}
