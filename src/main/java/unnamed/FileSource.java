/*
 * ClosableFile subclass that only passes its File to the superclass.
 */
package unnamed;

import java.io.File;

public final class FileSource extends ClosableFile {
   public FileSource(File file) {
      super(file);
   }
}
