/*
 * Single-method interface that builds an ImageLoader for a given Android Context.
 */
package unnamed;

import android.content.Context;

public interface ImageLoaderFactory {
    ImageLoader createImageLoader(Context context);
}
