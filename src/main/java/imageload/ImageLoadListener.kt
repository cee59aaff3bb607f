/*
 * Names cache keys and values as image requests and results. Declares callbacks for delivered
 * images, cached lookups and status changes.
 */
package imageload

import android.graphics.Bitmap
import memory.CacheKey
import memory.CacheValue

typealias ImageRequest = CacheKey

typealias ImageResult = CacheValue

interface ImageLoadListener {
    fun onImage(request: ImageRequest?, bitmap: Bitmap?, extras: Map<Any?, Any?>?)

    fun cachedResult(request: ImageRequest?): ImageResult?

    fun onStatusChanged(status: Int)
}
