/*
 * A strongly held bitmap cache with put, get and level-based trimming, plus its key, result and
 * sized entry types. Keys and results compare by content.
 */
package memory

import android.graphics.Bitmap

interface StrongCache {
    fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)

    fun getCachedBitmap(key: CacheKey): CacheValue?

    fun trimMemory(level: Int)
}

data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap())

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any>)

class CachedEntry(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)
