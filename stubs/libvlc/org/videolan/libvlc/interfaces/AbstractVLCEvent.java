/*
 * Part of a stand-in for libVLC (org.videolan.libvlc), whose native code is built for Android and
 * can't load here. It holds only the members the app calls; see MediaPlayer for what it does.
 */
package org.videolan.libvlc.interfaces;

/** An event of a libVLC object; type is the event's number. */
public abstract class AbstractVLCEvent {
    public final int type;

    protected AbstractVLCEvent(int type) {
        this.type = type;
    }

    /** Receives the events of one object. */
    public interface Listener<T extends AbstractVLCEvent> {
        void onEvent(T event);
    }
}
