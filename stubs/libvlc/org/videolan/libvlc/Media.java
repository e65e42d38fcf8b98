/*
 * Part of a stand-in for libVLC (org.videolan.libvlc), whose native code is built for Android and
 * can't load here. It holds only the members the app calls; see MediaPlayer for what it does.
 */
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A media address with its options (":name=value"). The player reads :http-user-agent,
 * :http-referrer and :start-time; the others (such as :network-caching) are kept and not applied.
 */
public class Media {
    final Uri uri;
    final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    /** Nothing is decoded, so the decoder choice has no effect. */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** A player given this media keeps what it needs, so releasing it afterwards changes nothing. */
    public void release() {
    }

    /** The value of the last ":name=" option, or null. */
    String option(String name) {
        String prefix = ":" + name + "=";
        String value = null;
        for (String option : options) {
            if (option.startsWith(prefix)) {
                value = option.substring(prefix.length());
            }
        }
        return value;
    }
}
