package unnamed;

import java.io.File;

import coil3.disk.DiskCache;
import kotlin.jvm.functions.Function0;
import okio.Path;

/**
 * Builds the image loader's disk cache when it is first needed (mode 1, the only mode its callers
 * use). DataStore's mode 0 is in FileCacheLoaderLibrary, out of the build.
 */
public final class FileCacheLoader implements Function0<DiskCache> {
    public final int mode;
    public final File file;

    public FileCacheLoader(File file, int mode) {
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final DiskCache invoke() {
        // The cache lives in the "images" directory under the given directory.
        File dir = new File(file, "images");
        // 209_715_200 equals 200 × 1024 × 1024.
        return new DiskCache.Builder()
                .directory(Path.get(dir))
                .maxSizeBytes(209_715_200L)
                .build();
    }
}
