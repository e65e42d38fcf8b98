/*
 * Handle on one file path in a FileStore, with every state change guarded by a private lock.
 * source() opens the file on first use and caches one BufferedSourceImpl, which later calls reuse.
 * close() marks the handle closed, then closes the cached source and the extra AutoCloseable;
 * after that, getPath() and source() throw IllegalStateException. Metadata is never provided.
 */
package unnamed;

public final class FileSystemHandle implements SourceHandle {
    public final AutoCloseable closeable;
    public boolean closed;
    public BufferedSourceImpl cachedSource;
    public final FileStore fileSystem;
    public final String name;
    public final Object lock;
    public final FilePath path;

    @Override
    public final SourceMetadata getMetadata() {
        return null;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            BufferedSourceImpl source = this.cachedSource;
            if (source != null) {
                try {
                    source.close();
                } catch (RuntimeException e) {
                    // A runtime failure propagates and skips closing the extra closeable, while
                    // checked exceptions from closing are dropped.
                    throw e;
                } catch (Exception ignored) {
                }
            }
            AutoCloseable autoCloseable = this.closeable;
            if (autoCloseable != null) {
                try {
                    ResourceUtils.closeResource(autoCloseable);
                } catch (RuntimeException e2) {
                    throw e2;
                } catch (Exception ignored2) {
                }
            }
        }
    }

    @Override
    public final FileStore getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final FilePath getPath() {
        FilePath filePath;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            filePath = this.path;
        }
        return filePath;
    }

    @Override
    public final BufferedSource source() {
        BufferedSourceImpl source;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Every call after the first returns this same buffered instance, so all callers share
            // one object.
            source = this.cachedSource;
            if (source == null) {
                RawSource rawSource = this.fileSystem.openSource(this.path);
                // getClass() throws NullPointerException if the store returns no source, before
                // anything is cached.
                rawSource.getClass();
                source = new BufferedSourceImpl(rawSource);
                this.cachedSource = source;
            }
        }
        return source;
    }

    public FileSystemHandle(FilePath filePath, FileStore fileStore, String str, AutoCloseable autoCloseable) {
        this.path = filePath;
        this.fileSystem = fileStore;
        this.name = str;
        this.closeable = autoCloseable;
        this.lock = new Object();
    }
}
