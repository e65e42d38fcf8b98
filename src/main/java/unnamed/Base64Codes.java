/*
 * Holds the bytes of the standard Base64 alphabet, encoded as UTF-8, so that index 0 to 63 gives
 * that value's symbol: A–Z, a–z, 0–9, + and /.
 */
package unnamed;

public abstract class Base64Codes {
    public static final byte[] BASE64_ALPHABET;

    static {
        ByteStringFactory factory = ByteStringFactory.INSTANCE;
        BASE64_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
