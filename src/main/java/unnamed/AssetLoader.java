/*
 * Holds two unrelated jobs that share generically named fields. The first constructor sets it up
 * for asset loading: it stores an executor and callback, opens asset streams, and reports a
 * compressed asset to the callback. The second constructor sets it up as a text layout cache and
 * keeps styled text, density, font resolver, styling and placeholders in those same fields. In
 * that role `updateForLayoutDirection` rebuilds the cached intrinsics only when needed, so each
 * field's type depends on which constructor ran.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final Object executor;
    public final Object callback;
    public Object cachedState;
    public final Object sourceFile;
    public final Object keyBytes;
    public Object transformer;
    public boolean enabled = false;
    public Serializable layoutDirection;

    public AssetLoader(AssetManager assetManager, Executor executor, AssetCallback callback, String assetName, File outputFile) {
        this.executor = executor;
        this.callback = callback;
        this.cachedState = assetName;
        this.sourceFile = outputFile;
        int i = Build.VERSION.SDK_INT;
        // The value depends on the SDK level: 24 and 25 share one entry, 28 to 30 share one, 31
        // and above use another, and any other level gives null.
        this.keyBytes = i >= 31 ? ProfileFormat.h : i == 24 ? ProfileFormat.l : i == 25 ? ProfileFormat.l : i == 26 ? ProfileFormat.k : i == 27 ? ProfileFormat.j : (i == 28 || i == 29 || i == 30) ? ProfileFormat.i : null;
    }

    /**
     * Here `executor` holds the styled text, `callback` the styling, `keyBytes` the density,
     * `transformer` the font resolver, and `sourceFile` the placeholder list.
     */
    public AssetLoader(StyledText styledText, DensityScale density, FontResolver fontResolver, TextStyling styling, List placeholders, boolean enabled) {
        this.executor = styledText;
        this.callback = styling;
        this.enabled = enabled;
        this.keyBytes = density;
        this.transformer = fontResolver;
        this.sourceFile = placeholders;
    }

    /**
     * The cache is reused only when intrinsics exist, the direction matches and they are not
     * stale, and since this constructor leaves `cachedState` null the first call always builds
     * them.
     */
    public void updateForLayoutDirection(LayoutDir layoutDirection) {
        LayoutIntrinsics intrinsics = (LayoutIntrinsics) this.cachedState;
        if (intrinsics != null && layoutDirection == ((LayoutDir) this.layoutDirection) && !intrinsics.isStale()) {
            return;
        }
        this.layoutDirection = layoutDirection;
        StyledText styledText = (StyledText) this.executor;
        // Default styling is resolved for the requested direction before the intrinsics are built,
        // so a change of direction leads to a rebuild with the new defaults.
        TextStyling styling = StyleResolver.resolveDefaults((TextStyling) this.callback, layoutDirection);
        DensityScale density = (DensityScale) this.keyBytes;
        FontResolver fontResolver = (FontResolver) this.transformer;
        List list = (List) this.sourceFile;
        intrinsics = new LayoutIntrinsics(styledText, density, fontResolver, styling, list, this.enabled);
        this.cachedState = intrinsics;
    }

    /**
     * Any FileNotFoundException gives null, and the callback is told only when the message
     * mentions "compressed", while other IOExceptions reach the caller.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
        try {
            return assetManager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((AssetCallback) this.callback).onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * The callback task runs on the stored executor, not on the calling thread.
     */
    public void notifyCallback(int error, Serializable extras) {
        ((Executor) this.executor).execute(new CallbackTask(error, 0, this, extras));
    }
}
