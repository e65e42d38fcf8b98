package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

/**
 * coil's AsyncImage with the app's singleton image loader (AsyncImages.asyncImage in
 * MediaCardComposables); Java can't call AsyncImage by name, since its FilterQuality parameter
 * mangles it. [onSuccess] and [onError] run when the image has loaded or failed.
 */
object AsyncImages {
    @JvmStatic
    @Composable
    fun asyncImage(
        model: Any?, contentDescription: String?, modifier: Modifier?,
        onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?, onError: ((AsyncImagePainter.State.Error) -> Unit)?,
        contentScale: ContentScale,
    ) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier ?: Modifier,
            onSuccess = onSuccess,
            onError = onError,
            contentScale = contentScale,
        )
    }
}
