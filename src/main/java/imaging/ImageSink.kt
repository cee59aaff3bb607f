/*
 * Lambda-friendly receiver of an image request's bitmap, extras and size.
 */
package imaging

import android.graphics.Bitmap
import imageload.ImageRequest

fun interface ImageSink {
    fun deliver(request: ImageRequest?, bitmap: Bitmap?, extras: Map<Any?, Any?>?, size: Int)
}
