/*
 * Resolves a font whose Uri has the systemfont scheme by using the authority as a system family
 * name, then applies any variation settings from fontInfo.e to a copy of the Font; every other
 * path returns null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontTypefaceResolver extends qi3 {
    @Override
    public final Font findFont(gw0 fontInfo) {
        Uri uri = fontInfo.a;
        String authority = null;
        if (Objects.equals(uri.getScheme(), "systemfont")) {
            authority = uri.getAuthority();
        }
        if (authority != null) {
            Typeface sysFontFamily = Typeface.create(authority, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // A result equal to the default normal typeface is taken as not found, so such names
            // yield null.
            if (sysFontFamily != null && !sysFontFamily.equals(defaultTypeface)) {
                Font font = ki3.d(sysFontFamily);
                if (font == null) {
                    return null;
                }
                String variationSettings = fontInfo.e;
                if (TextUtils.isEmpty(variationSettings)) {
                    return font;
                }
                // A build failure is logged and yields null, the same as no match.
                try {
                    return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                } catch (IOException ex) {
                    Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                    return null;
                }
            }
        }
        return null;
    }
}
