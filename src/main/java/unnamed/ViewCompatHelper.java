/*
 * Compatibility helpers for View. Below API 28, dispatchUnhandledKeyEvent tracks captured key
 * codes through a manager stored in a view tag; from API 28 it returns false. The accessibility
 * delegate is read through an API 29 helper, or on older versions through reflection on View's
 * private field, cached in static state. setAccessibilityDelegate installs a CompatDelegate's
 * bridge.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.jallator.app.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class ViewCompatHelper {
    /**
     * Reflected field, looked up once and then reused.
     */
    public static Field sAccessibilityDelegateField;
    /**
     * Latches after any reflection failure, after which the getter returns null without trying
     * again.
     */
    public static boolean sAccessibilityDelegateCheckFailed;

    static {
        new WeakHashMap<>();
    }

    public static boolean dispatchUnhandledKeyEvent(View v, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList listeners = UnhandledKeyEventManager.listeners;
            // The manager is created lazily and stored on the view, so each view keeps its own
            // capture state.
            UnhandledKeyEventManager unhandledKeyEventManager = (UnhandledKeyEventManager) v.getTag(R.id.tag_unhandled_key_event_manager);
            Reference capturedViewRef = null;
            if (unhandledKeyEventManager == null) {
                unhandledKeyEventManager = new UnhandledKeyEventManager();
                unhandledKeyEventManager.mViewRef = null;
                unhandledKeyEventManager.mCapturedKeys = null;
                unhandledKeyEventManager.mLastDispatchedPreViewKeyEvent = null;
                v.setTag(R.id.tag_unhandled_key_event_manager, unhandledKeyEventManager);
            }
            Reference lastEventRef = unhandledKeyEventManager.mLastDispatchedPreViewKeyEvent;
            // The same event object seen a second time is skipped and returns false; a
            // WeakReference avoids keeping the event alive.
            if (lastEventRef == null || lastEventRef.get() != event) {
                unhandledKeyEventManager.mLastDispatchedPreViewKeyEvent = new WeakReference<>(event);
                SparseArray capturedKeys = unhandledKeyEventManager.mCapturedKeys;
                if (capturedKeys == null) {
                    capturedKeys = new SparseArray<>();
                    unhandledKeyEventManager.mCapturedKeys = capturedKeys;
                }
                // On key up (action 1) the captured entry for the key code is removed, so the
                // capture ends with that key's release.
                if (event.getAction() == 1) {
                    int indexOfKey = capturedKeys.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        capturedViewRef = (WeakReference) capturedKeys.valueAt(indexOfKey);
                        capturedKeys.removeAt(indexOfKey);
                    }
                }
                if (capturedViewRef == null) {
                    capturedViewRef = (WeakReference) capturedKeys.get(event.getKeyCode());
                }
                // A captured entry for the key code returns true when its view is gone, detached
                // or has no listeners.
                if (capturedViewRef != null) {
                    View capturedView = (View) capturedViewRef.get();
                    if (capturedView != null && capturedView.isAttachedToWindow()) {
                        ArrayList keyListeners = (ArrayList) capturedView.getTag(R.id.tag_unhandled_key_listeners);
                        if (keyListeners != null) {
                            int last = keyListeners.size() - 1;
                            if (last >= 0) {
                                keyListeners.get(last).getClass();
                                RuntimeChecks.fail();
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return AccessibilityDelegateApi29.getDelegate(view);
        }
        if (sAccessibilityDelegateCheckFailed) {
            return null;
        }
        try {
            if (sAccessibilityDelegateField == null) {
                Field declaredField = View.class.getDeclaredField("mAccessibilityDelegate");
                sAccessibilityDelegateField = declaredField;
                declaredField.setAccessible(true);
            }
            // A null or non-delegate value yields null.
            Object obj = sAccessibilityDelegateField.get(view);
            if (obj instanceof View.AccessibilityDelegate) {
                return (View.AccessibilityDelegate) obj;
            }
            return null;
        } catch (Throwable unused) {
            sAccessibilityDelegateCheckFailed = true;
            return null;
        }
    }

    public static void setAccessibilityDelegate(View view, CompatDelegate compatDelegate) {
        View.AccessibilityDelegate accessibilityDelegate;
        // Passing null while the current delegate is a CompatDelegateStub installs a new default
        // CompatDelegate instead of removing the delegate.
        if (compatDelegate == null && (getAccessibilityDelegate(view) instanceof CompatDelegateStub)) {
            compatDelegate = new CompatDelegate();
        }
        // Auto importance (0) is raised to yes (1) so the view is reported to accessibility
        // services.
        if (view.getImportantForAccessibility() == 0) {
            view.setImportantForAccessibility(1);
        }
        if (compatDelegate == null) {
            accessibilityDelegate = null;
        } else {
            accessibilityDelegate = compatDelegate.bridge;
        }
        view.setAccessibilityDelegate(accessibilityDelegate);
    }
}
