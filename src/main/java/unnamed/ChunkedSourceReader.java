/*
 * Reads an HTTP/1 body sent in chunked form. Each chunk starts with a size line, read through the
 * exchange's line source. The reader then passes at most that many bytes through the superclass
 * read and counts the remaining size down. A chunk of size zero ends the body: trailer headers are
 * read, given to the cookie jar and the response is marked complete. Closing early tries to
 * discard the rest of the body, so the exchange can finish.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class ChunkedSourceReader extends AbstractResponseSource
{
    public final Http1Exchange connection;
    public final RequestUrl source;
    /**
     * Holds -1 until the first size line is read, and 0 once the current chunk's data has all been
     * returned; either value makes the next read parse a new size line.
     */
    public long bytesRemainingInChunk;
    /**
     * Becomes false only after the zero-size chunk, after which every read returns -1.
     */
    public boolean hasMoreChunks;

    public ChunkedSourceReader(final Http1Exchange connection, final RequestUrl source) {
        super(connection);
        source.getClass();
        this.connection = connection;
        this.source = source;
        this.bytesRemainingInChunk = -1L;
        this.hasMoreChunks = true;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Draining is needed only if the final chunk was never reached. If discard returns false
        // or throws, t stays false, so the connection accepts no new exchanges and the response is
        // completed anyway.
        if (this.hasMoreChunks) {
            final byte[] empty = IoUtil.EMPTY_BYTES;
            TimeUnit.MILLISECONDS.getClass();
            boolean t = false;
            try {
                // discard may throw IOException without declaring it
                if (false) {
                    throw (IOException)null;
                }
                t = IoUtil.discard(this, 100);
            }
            catch (IOException ex) {}
            if (!t) {
                this.connection.carrier.noNewExchanges();
                this.responseBodyComplete();
            }
        }
        // Set even when draining failed, so a second close does nothing.
        this.closed = true;
    }

    @Override
    public final long read(final long n, final Buffer2 buffer2) {
        try {
            final LineSource c = this.connection.source;
            buffer2.getClass();
            if (n < 0L) {
                ErrorReporter.illegalArgument(Errors.prefixed(n, "byteCount < 0: "));
                return 0L;
            }
            if (this.closed) {
                ErrorReporter.illegalState("closed");
                return 0L;
            }
            if (!this.hasMoreChunks) {
                return -1L;
            }
            final long bytesRemainingInChunk = this.bytesRemainingInChunk;
            // At -1 no chunk has been read yet; at 0 the previous chunk's data ends in a line that
            // must be read before the next size line.
            if (bytesRemainingInChunk == 0L || bytesRemainingInChunk == -1L) {
                if (bytesRemainingInChunk != -1L) {
                    c.readUtf8Line();
                }
                try {
                    this.bytesRemainingInChunk = c.readLong();
                    final String string = TextTrim.trim(c.readUtf8Line()).toString();
                    // The size must not be negative, and any text left after it must begin with
                    // ";" for chunk extensions; anything else is a protocol error.
                    if (this.bytesRemainingInChunk < 0L || (string.length() > 0 && !TextPrefix.startsWith(string, ";", false))) {
                        throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemainingInChunk + string + "\"");
                    }
                }
                catch (NumberFormatException ex) {
                    throw new ProtocolException(ex.getMessage());
                }
                if (this.bytesRemainingInChunk == 0L) {
                    this.hasMoreChunks = false;
                    final Http1Exchange connection = this.connection;
                    connection.trailers = connection.headersReader.readHeaders();
                    final HttpClientConfig client = this.connection.client;
                    client.getClass();
                    final ComposeKeys cookieJar = client.cookieJar;
                    final HeaderBlock trailers = this.connection.trailers;
                    trailers.getClass();
                    CookieHandling.receiveHeaders(cookieJar, this.source, trailers);
                    this.responseBodyComplete();
                }
                if (!this.hasMoreChunks) {
                    return -1L;
                }
            }
            // The request is capped so the read never runs into the next size line. For example,
            // with n = 8192 and 10 bytes left in the chunk, at most 10 bytes are read.
            final long m = super.read(Math.min(n, this.bytesRemainingInChunk), buffer2);
            if (m != -1L) {
                this.bytesRemainingInChunk -= m;
                return m;
            }
            // A -1 from the superclass in the middle of a chunk means the stream ended early. The
            // connection is barred from reuse and the body is completed before the exception is
            // thrown.
            this.connection.carrier.noNewExchanges();
            final ProtocolException ex2 = new ProtocolException("unexpected end of stream");
            this.responseBodyComplete();
            throw ex2;
        }
        catch (Throwable thrown) {
            // Every Throwable, including the checked ProtocolException, goes out unchanged even
            // though read declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
