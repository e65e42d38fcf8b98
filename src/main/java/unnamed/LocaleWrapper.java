/*
 * Value wrapper around a LocaleHolder: equality goes through the holder's equals, while hashCode
 * and toString use its locale.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleWrapper {
    public final LocaleHolder value;

    public LocaleWrapper(LocaleHolder localeHolder) {
        this.value = localeHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleWrapper) {
            return this.value.equals(((LocaleWrapper) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Holders that compare equal must carry equal locales for hashCode to stay consistent with
        // equals.
        return this.value.locale.hashCode();
    }

    @Override
    public final String toString() {
        return this.value.locale.toString();
    }

    static {
        Locale[] localeArr = new Locale[0];
        new LocaleList(localeArr);
    }
}
