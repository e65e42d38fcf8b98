/*
 * Walks one directory level. The first call of a() returns the starting file, later calls return
 * its direct children in listFiles order, and null ends the walk.
 */
package unnamed;

import java.io.File;

public final class FileListIterator extends WalkState {
    public boolean started;
    public File[] children;
    public int index;

    @Override
    public final File a() {
        if (!this.started) {
            this.started = true;
            return this.a;
        }
        // After listing, stepping past the array's end gives null.
        if (this.children != null && this.index >= this.children.length) {
            return null;
        }
        // Children are listed on the second call. A null from listFiles (not a directory, or an
        // I/O error) or an empty array ends the walk at once.
        if (this.children == null) {
            final File[] listFiles = this.a.listFiles();
            this.children = listFiles;
            if (listFiles == null || listFiles.length == 0) {
                return null;
            }
        }
        final File[] children = this.children;
        children.getClass();
        return children[this.index++];
    }

    public FileListIterator(File file) {
        super(file);
    }
}
