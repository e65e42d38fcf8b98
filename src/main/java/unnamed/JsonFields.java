package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import kotlin.text.StringsKt;

/**
 * Field readers shared by the Xtream JSON parsers, which meet strings, numbers and nulls in the same
 * field depending on the panel.
 */
public final class JsonFields {
    private JsonFields() {
    }

    /**
     * A string or number is returned as its text and a boolean as "true" or "false"; null, objects and
     * arrays give null (the value is consumed either way).
     */
    public static String readNullableString(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return reader.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(reader.nextBoolean());
        }
        reader.skipValue();
        return null;
    }

    /**
     * The rating on a ten-point scale: the rating field when it is a positive number, else twice the
     * five-point rating when that is positive, else null.
     */
    public static Float parseRating(String rating, String rating5) {
        Float value = rating != null ? StringsKt.toFloatOrNull(rating.trim()) : null;
        if (value != null && value > 0f) {
            return value;
        }
        Float value5 = rating5 != null ? StringsKt.toFloatOrNull(rating5.trim()) : null;
        return value5 != null && value5 > 0f ? value5 * 2f : null;
    }

    public static Long parseLongOrNull(String text) {
        return text != null ? StringsKt.toLongOrNull(text.trim()) : null;
    }
}
