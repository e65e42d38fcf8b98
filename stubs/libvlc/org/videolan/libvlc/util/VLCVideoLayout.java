/*
 * Part of a stand-in for libVLC (org.videolan.libvlc), whose native code is built for Android and
 * can't load here. It holds only the members the app calls; see MediaPlayer for what it does.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a player draws into. The stand-in draws nothing in it. */
public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }
}
