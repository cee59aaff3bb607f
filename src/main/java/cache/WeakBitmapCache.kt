/*
 * Holds bitmaps only through weak references, several per cache key, so it never keeps one alive.
 * store and get are synchronized, and both prune collected entries. get returns a key's first live
 * bitmap, which is the largest by the kept order. As an image sink it stores only non-null
 * results.
 */
package cache

import android.graphics.Bitmap
import imaging.ImageSink
import java.lang.ref.WeakReference
import memory.CacheKey
import memory.CacheValue

class WeakBitmapCache : ImageSink {
    private class Entry(bitmap: Bitmap, val extras: Map<String, Any>, val size: Int) {
        val bitmap = WeakReference(bitmap)
    }

    private val entries = HashMap<CacheKey, ArrayList<Entry>>()

    // Each key keeps its bitmaps largest first, a newer one ahead of an older one of the same size.
    @Synchronized
    fun store(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        // Drops an older entry for the same bitmap so that it appears once per key.
        list.removeAll { it.bitmap.get() === bitmap }
        // E.g. with sizes [300, 100], storing 100 lands at index 1 and storing 500 at 0; storing
        // 50 finds no index and appends.
        val index = list.indexOfFirst { size >= it.size }
        list.add(if (index < 0) list.size else index, Entry(bitmap, extras, size))
        prune()
    }

    @Synchronized
    fun get(key: CacheKey): CacheValue? {
        prune()
        return entries[key]?.firstNotNullOfOrNull { entry -> entry.bitmap.get()?.let { CacheValue(it, entry.extras) } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deliver(request: CacheKey?, bitmap: Bitmap?, extras: Map<Any?, Any?>?, size: Int) {
        if (request != null && bitmap != null) store(request, bitmap, extras.orEmpty() as Map<String, Any>, size)
    }

    private fun prune() {
        val lists = entries.values.iterator()
        while (lists.hasNext()) {
            val list = lists.next()
            list.removeAll { it.bitmap.get() == null }
            if (list.isEmpty()) lists.remove()
        }
    }
}
