/*
 * Tests that pin how DelegatingHandler splits bitmaps between a byte-budgeted strong cache, read
 * back as a BitmapLruCache, and WeakBitmapCache: entries that fit stay strong, and oversized or
 * evicted ones are expected in the weak cache. Sizes count 4 bytes per ARGB_8888 pixel, so a side
 * of 100 costs 40000 and a side of 300 costs 360000.
 */
package memory

import android.graphics.Bitmap
import app.adapter.shared.DelegatingHandler
import cache.WeakBitmapCache
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import imaging.ImageSink
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapCacheTest {
    private val weak = WeakBitmapCache()
    /**
     * Strong budget of 1000000 bytes, with weak receiving what leaves it.
     */
    private val cache = DelegatingHandler(1_000_000, weak)
    private val k = CacheKey("k")

    private fun bmp(side: Int) = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)

    private fun size() = (cache.secondary as BitmapLruCache).size()

    @Test fun strongCache() {
        val small = bmp(100)
        val ex = mapOf<String, Any>("x" to 1)
        cache.putBitmap(k, small, ex)
        assertEquals(CacheValue(small, ex), cache.getCachedBitmap(k))
        assertNull(cache.getCachedBitmap(CacheKey("u")))
        assertNull(weak.get(k))
        val big = bmp(600)
        // 600x600 costs 1440000, above the budget, so the old strong entry is gone, the strong
        // size is 0 and the weak cache holds the new value.
        cache.putBitmap(k, big, ex)
        assertNull(cache.getCachedBitmap(k))
        assertEquals(0, size())
        assertEquals(CacheValue(big, ex), weak.get(k))
    }

    @Test fun imageSink() {
        val b = bmp(100)
        val ex = mapOf<Any?, Any?>("x" to 1)
        var got: List<Any?>? = null
        val listener = d_2(ImageSink { r, bitmap, e, s -> got = listOf(r, bitmap, e, s) })
        listener.onImage(k, b, ex)
        // The sink receives the byte size, 100 x 100 x 4 = 40000.
        assertEquals(listOf(k, b, ex, 40000), got)
        assertNull(listener.cachedResult(k))
        d_2(weak).onImage(k, b, ex)
        assertEquals(CacheValue(b, mapOf("x" to 1)), weak.get(k))
    }

    @Test fun sizeAndTrim() {
        val bs = List(4) { bmp(300) }
        cache.putBitmap(CacheKey("0"), bs[0], emptyMap())
        cache.putBitmap(CacheKey("1"), bs[1], emptyMap())
        // Reading 0 makes 1 the least recently used, so adding 2 (1080000 in total) evicts 1 to
        // the weak cache and leaves 720000.
        cache.getCachedBitmap(CacheKey("0"))
        cache.putBitmap(CacheKey("2"), bs[2], emptyMap())
        assertNull(cache.getCachedBitmap(CacheKey("1")))
        assertSame(bs[1], weak.get(CacheKey("1"))!!.bitmap)
        assertEquals(720000, size())
        // Levels 20 and 5 leave the size alone, 15 halves it to 360000 by dropping 0, the older
        // entry, and 40 empties it; evicted bitmaps stay reachable through the weak cache.
        cache.trimMemory(20)
        cache.trimMemory(5)
        assertEquals(720000, size())
        cache.trimMemory(15)
        assertEquals(360000, size())
        assertSame(bs[2], cache.getCachedBitmap(CacheKey("2"))!!.bitmap)
        assertSame(bs[0], weak.get(CacheKey("0"))!!.bitmap)
        cache.trimMemory(40)
        assertEquals(0, size())
        assertSame(bs[2], weak.get(CacheKey("2"))!!.bitmap)
    }
}
