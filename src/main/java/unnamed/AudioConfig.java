/*
 * Mutable bundle of audio settings tied to one fixed callback. One constructor sets defaults and
 * the other copies every field from an existing instance.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioConfig {
    public final mw0 callback;
    public gh attributes;
    public AudioDeviceInfo device;
    public boolean enabled;
    public int mode;
    public int selectedId;
    public boolean pending;

    /**
     * Shallow copy: the callback, attributes and device references are shared with source, so
     * changes to those objects show through both instances.
     */
    public AudioConfig(AudioConfig source) {
        this.callback = source.callback;
        this.attributes = source.attributes;
        this.device = source.device;
        this.enabled = source.enabled;
        this.mode = source.mode;
        this.selectedId = source.selectedId;
        this.pending = source.pending;
    }

    public AudioConfig(mw0 callback) {
        this.callback = callback;
        this.attributes = gh.c;
        this.mode = 0;
        // A fresh instance starts with selectedId -1, a null device, and enabled and pending
        // false.
        this.selectedId = -1;
    }
}
