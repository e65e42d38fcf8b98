/*
 * Part of a stand-in for libVLC (org.videolan.libvlc), whose native code is built for Android and
 * can't load here. It holds only the members the app calls; see MediaPlayer for what it does.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The library instance media and players are made with. Its options are kept, not applied. */
public class LibVLC {
    final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = new ArrayList<>(options);
    }

    public void release() {
    }
}
