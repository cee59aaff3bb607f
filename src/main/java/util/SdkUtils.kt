/*
 * Small helpers: bitmap memory size, where check throws IllegalStateException for a recycled
 * bitmap, and debug logging.
 */
package util

import android.graphics.Bitmap
import android.util.Log

object SdkUtils {
    fun allocationByteCount(bitmap: Bitmap): Int {
        check(!bitmap.isRecycled) { "Cannot obtain size for recycled bitmap: $bitmap" }
        return bitmap.allocationByteCount
    }

    // Log is native on a plain JVM; there the line is dropped.
    fun logDebug(message: String, throwable: Throwable?) {
        runCatching { Log.d("SDK", message, throwable) }
    }
}
