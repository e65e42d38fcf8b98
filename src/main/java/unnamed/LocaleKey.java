/*
 * Wraps a Locale so that equality, hashing and text all use its BCP 47 language tag; two Locale
 * objects with the same tag act as one key.
 */
package unnamed;

import java.util.Locale;

public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or non-LocaleKey argument is unequal before any tag is built.
        if (obj != null && (obj instanceof LocaleKey)) {
            if (this == obj) {
                return true;
            }
            return EqualityUtil.areEqualNullable(this.locale.toLanguageTag(), ((LocaleKey) obj).locale.toLanguageTag());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
