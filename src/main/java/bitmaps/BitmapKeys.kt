/*
 * Keys a bitmap by its allocated byte count, and gives 0 for null.
 */
package bitmaps

import android.graphics.Bitmap
import util.SdkUtils

object BitmapKeys {
    @JvmStatic
    fun computeKey(bitmap: Bitmap?): Int = if (bitmap == null) 0 else SdkUtils.allocationByteCount(bitmap)
}
