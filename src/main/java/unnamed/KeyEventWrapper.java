/*
 * Wraps an Android KeyEvent so it can be compared and hashed as a value. equals and hashCode go to
 * the wrapped event, and toString prints it.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventWrapper {
    public final KeyEvent nativeEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.nativeEvent = keyEvent;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof KeyEventWrapper) && ObjectsUtil.areEqualNullable(this.nativeEvent, ((KeyEventWrapper) obj).nativeEvent);
    }

    public final int hashCode() {
        return this.nativeEvent.hashCode();
    }

    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeEvent + ")";
    }
}
