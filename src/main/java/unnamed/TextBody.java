/*
 * A text body whose bytes come from getSource and whose charset comes from the content type's
 * charset parameter, with DefaultCharsets.DEFAULT as the fallback. getReader creates one
 * CharsetReader the first time and caches it. readString reads the whole source into a string and
 * closes it, and close closes the source quietly.
 */
package unnamed;

import java.io.Closeable;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class TextBody implements Closeable {
  public CharsetReader reader;

  public abstract ByteSource getSource();

  public abstract ContentType getContentType();

  public abstract long getContentLength();

  public final Reader getReader() {
    CharsetReader bufferedReader =
        this.reader;
    // Built only on the first call; later calls return the same reader, even if the content type
    // changes after that.
    if (bufferedReader == null) {
      bufferedReader = new CharsetReader(getSource(), getCharset());
      this.reader = bufferedReader;
    }
    return bufferedReader;
  }

  public final Charset getCharset() {
    ContentType contentType = getContentType();
    Charset charset;
    if (contentType != null) {
      charset = DefaultCharsets.DEFAULT;
      // parameters are stored as name/value pairs
      String[] params = contentType.params;
      // length is the last valid index, and lastElement yields the last even index that starts a
      // pair. Two pairs give length 3 and iter 2, so indices 0 and 2 are checked, and a negative
      // iter skips the loop.
      int length = params.length - 1;
      int start2 = 0;
      int iter = Progressions.lastElement(0, length, 2);
      String encoding;
      search: {
        if (iter >= 0) {
          while (true) {
            // Names are checked only at even indices, and the value read is the entry right after
            // the match.
            if (TextCompare.same(params[start2], "charset")) {
              start2++;
              encoding = params[start2];
              break search;
            }
            if (start2 == iter) {
              break;
            }
            start2 += 2;
          }
        }
        encoding = null;
      }

      if (encoding != null) {
        try {
          charset = Charset.forName(encoding);
        } catch (IllegalArgumentException e) {
          // unknown or invalid charset name: keep the default
        }
      }
      if (charset != null) {
        return charset;
      }
    }
    // Reached only when there is no content type.
    charset = DefaultCharsets.DEFAULT;
    return charset;
  }

  @Override
  public final void close() {
    IoUtils.closeQuietly(getSource());
  }

  public final String readString() {
    try {
      ByteSource bufferedSource = getSource();
      String str;
      try {
        // The declared charset is passed to readBomCharset, and its result decodes the rest of the
        // source.
        str = bufferedSource.readString(IoUtils.readBomCharset(bufferedSource, getCharset()));
      } catch (Throwable thrown) {
        try {
          throw thrown;
        } finally {
          // On failure, closeFinally closes the source with the error, and the original Throwable
          // is rethrown.
          Closing.closeFinally(bufferedSource, thrown);
        }
      }
      // On success the source is closed explicitly before the string is returned.
      bufferedSource.close();
      return str;
    } catch (Throwable rethrownThrown) {
      // Any checked exception leaves as an unchecked throw.
      throw sneakyThrow(rethrownThrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
