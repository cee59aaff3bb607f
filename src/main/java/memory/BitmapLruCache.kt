/*
 * An LruCache of bitmap entries that hands whatever it drops to a weak cache. There a bitmap can
 * still be found while something else keeps it alive.
 */
package memory

import android.util.LruCache
import app.adapter.shared.DelegatingHandler
import cache.WeakBitmapCache

// Sized in bytes. Every entry that leaves (evicted, replaced or removed) moves to the owner's weak cache.
class BitmapLruCache(maxSize: Int, private val owner: DelegatingHandler) : LruCache<CacheKey, CachedEntry>(maxSize) {
    override fun sizeOf(key: CacheKey, value: CachedEntry): Int = value.size

    override fun entryRemoved(evicted: Boolean, key: CacheKey, oldValue: CachedEntry, newValue: CachedEntry?) {
        (owner.primary as WeakBitmapCache?)?.store(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
