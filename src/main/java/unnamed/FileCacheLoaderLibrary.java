package unnamed;

import java.io.File;

/**
 * Library members moved out of FileCacheLoader: mode 0 (DataStore's release of an active file) and
 * okio's resolution of the "images" path against the cache directory; the real library is used. This
 * file stays out of the build.
 */
public final class FileCacheLoaderLibrary {
    public final int mode;
    public final File file;

    public FileCacheLoaderLibrary(File file, int mode) {
        this.mode = mode;
        this.file = file;
    }

    public final Object create() {
        int mode = this.mode;
        File file = this.file;
        switch (mode) {
            case 0:
                synchronized (ResultCache.LOCK) {
                    ResultCache.PATHS.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            default: {
                CacheFactory factory = CacheRegistry.DEFAULT_FACTORY;
                String separator = StoragePath.SEPARATOR;
                File dir = new File("images");
                String path = dir.getPath();
                char separatorChar = File.separatorChar;
                // Length of the root prefix of "images"; zero means it is relative and gets resolved against the file.
                int rootLength = 0;
                // A leading separator gives a root of one char. A doubled one extends the root
                // through the separator after the second segment; for example, "//host/share/dir"
                // gives 13.
                int first = StringScan.indexOf(path, separatorChar, 0, 4);
                if (first == 0) {
                    if (path.length() > 1 && path.charAt(1) == separatorChar) {
                        int second = StringScan.indexOf(path, separatorChar, 2, 4);
                        if (second >= 0) {
                            int third = StringScan.indexOf(path, separatorChar, second + 1, 4);
                            rootLength = third >= 0 ? third + 1 : path.length();
                        } else {
                            rootLength = 1;
                        }
                    } else {
                        rootLength = 1;
                    }
                } else if (first > 0 && path.charAt(first - 1) == ':') {
                    rootLength = first + 1;
                } else if (first == -1 && StringScan.endsWith(path, ':')) {
                    rootLength = path.length();
                }
                // For the fixed name "images", rootLength stays 0, so it is always resolved
                // against file.
                if (rootLength <= 0) {
                    String base = file.toString();
                    // Skips the extra separator when base already ends with one. An empty base
                    // leaves "images" relative.
                    if (base.length() == 0 || StringScan.endsWith(base, separatorChar)) {
                        dir = new File(new StringBuilder(base).append(dir).toString());
                    } else {
                        dir = new File(new StringBuilder(base).append(separatorChar).append(dir).toString());
                    }
                }
                return dir;
            }
        }
    }
}
