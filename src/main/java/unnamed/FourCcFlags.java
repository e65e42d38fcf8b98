/*
 * Holds a flag bitmask together with a type that controls toString. Type 1 prints the flags as
 * four characters, and type 0 falls back to Object's default.
 */
package unnamed;

public abstract class FourCcFlags {

    public final int type;

    public int flags;

    /**
     * The argument becomes the initial flags, not the type; this constructor always sets type 1,
     * while the no-argument one sets type 0 with flags 0.
     */
    public  FourCcFlags(int type) {
        super();
        this.type = 1;

        this.flags = type;
    }

    // four characters, most significant byte first
    public static String toFourCc(int type) {
        // For example, 0x41424344 becomes "ABCD".
        return "" + (char) (type >> 24 & 0xFF) + (char) (type >> 16 & 0xFF) + (char) (type >> 8 & 0xFF) + (char) (type & 0xFF);
    }



    public void addFlags(int flags) {
        this.flags = flags | this.flags;
    }

    /**
     * True only when every requested bit is set, so hasFlags(0) is always true.
     */
    public boolean hasFlags(int flags) {
        return (this.flags & flags) == flags;
    }

    @Override
    public String toString() {
        switch (type) {
            default:
                return super.toString();
            case  1:
                return toFourCc(this.flags);
        }
    }
    
    
    public FourCcFlags() {
        super();
        type = 0;
    }
}
