/*
 * Fixed user-agent string that embeds the device's Android release.
 */
package unnamed;

import android.os.Build;

public abstract class UserAgent {
    public static final String USER_AGENT = "VODPlay/1.4.0 (Linux; Android " + Build.VERSION.RELEASE + ")";
}
