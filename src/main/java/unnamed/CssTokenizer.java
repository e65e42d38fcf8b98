/*
 * Splits CSS text held in a CssInput byte buffer into tokens. readToken skips whitespace and block
 * comments, then returns a run of identifier characters, else one single character, or null once
 * no bytes remain. Each read advances the reader's position by exactly what it consumed, and the
 * caller's StringBuilder is cleared and reused.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer {
    /// Regex for `[voice="…"]` selector suffix.
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    /// Number followed by a px, em or % unit.
    public static final Pattern LENGTH_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final CssInput tokenizer = new CssInput();

    public final StringBuilder builder = new StringBuilder();

    /**
     * Accepts ASCII letters, digits and '#', '-', '.', '_', taking one byte per char; if the first
     * byte is outside that set, the result is an empty string and the position stays where it was.
     */
    public static String readIdent(CssInput reader, StringBuilder builder) {
        builder.setLength(0);

        boolean cont = true;
        int index = reader.position;
        while (index < reader.limit && cont) {
            char c = (char) reader.data[index];
            if ((c >= 'A' && c <= 'Z')
                    || (c >= 'a' && c <= 'z')
                    || (c >= '0' && c <= '9')
                    || c == '#'
                    || c == '-'
                    || c == '.'
                    || c == '_') {
                index++;
                builder.append(c);
            } else {
                cont = false;
            }
        }
        reader.skipBytes(index - reader.position);

        return builder.toString();
    }

    public static String readToken(CssInput reader, StringBuilder builder) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        } else {
            String ident = readIdent(reader, builder);
            if (!ident.isEmpty()) {
                return ident;
            } else {
                // No identifier character starts here, so one byte is consumed and returned alone,
                // for example "{" or ":".
                char c = (char) reader.readUnsignedByte();
                return "" + c;
            }
        }
    }

    public static void skipWhitespaceAndComments(CssInput reader) {
        boolean cont = true;
        while (reader.bytesLeft() > 0 && cont) {
            int index = reader.position;
            char c = (char) reader.data[index];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                reader.skipBytes(1);
            } else {
                int len = reader.limit;
                if (index + 2 <= len && reader.data[index] == '/' && reader.data[index + 1] == '*') {
                    int endIndex;
                    int i;
                    for (endIndex = len, i = index + 2; i < len - 1; i++) {
                        if (reader.data[i] == '*' && reader.data[i + 1] == '/') {
                            endIndex = i + 2;
                            break;
                        }
                    }
                    reader.skipBytes(endIndex - reader.position);
                } else {
                    cont = false;
                }
            }
        }
    }
}
