package unnamed;

import kotlin.text.StringsKt;

/**
 * Reads values from the text fields of the Xtream JSON answers.
 */
public final class JsonFields {
    private JsonFields() {
    }

    /**
     * The rating on the server's ten-point scale: "rating" when it reads as a positive number, else
     * twice "rating_5based" ("3.5" gives 7.0), else null. Either text may be null.
     */
    public static Float parseRating(String rating, String rating5Based) {
        Float tenBased = positiveFloat(rating);
        if (tenBased != null) {
            return tenBased;
        }
        Float fiveBased = positiveFloat(rating5Based);
        if (fiveBased != null) {
            return Float.valueOf(fiveBased.floatValue() * 2);
        }
        return null;
    }

    // Zero, negative, NaN and unreadable values count as absent.
    private static Float positiveFloat(String text) {
        if (text == null) {
            return null;
        }
        Float value = StringsKt.toFloatOrNull(StringsKt.trim((CharSequence) text).toString());
        if (value == null || !(value.floatValue() > 0.0f) || value.isInfinite()) {
            return null;
        }
        return value;
    }
}
