/*
 * Immutable four-field header stored as a fixed 24-byte record: two ints, then two longs, in
 * DataOutputStream's big-endian encoding. read and write use the same field order, so a change to
 * one must be mirrored in the other. equals and hashCode cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int version;
    public final int flags;
    public final long timestamp;
    public final long checksum;

    public FileHeader(int version, int flags, long timestamp, long checksum) {
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.checksum = checksum;
    }

    public static FileHeader read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A file shorter than 24 bytes makes a read throw EOFException; any bytes past the
            // first 24 are ignored.
            int version = in.readInt();
            int flags = in.readInt();
            long timestamp = in.readLong();
            long checksum = in.readLong();
            return new FileHeader(version, flags, timestamp, checksum);
        }
    }

    public final void write(File file) throws IOException {
        // The file is removed before the new bytes go out, so a write that fails midway can leave
        // it missing or partial.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(this.version);
            out.writeInt(this.flags);
            out.writeLong(this.timestamp);
            out.writeLong(this.checksum);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof FileHeader) {
            FileHeader otherHeader = (FileHeader) other;
            return this.flags == otherHeader.flags && this.timestamp == otherHeader.timestamp
                    && this.version == otherHeader.version && this.checksum == otherHeader.checksum;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers always hash alike.
        return Objects.hash(this.flags, this.timestamp, this.version, this.checksum);
    }
}
