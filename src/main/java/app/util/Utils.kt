/*
 * Gathers unrelated helpers: layout constraint packing and clamping, HTTP header validation and
 * cache-entry parsing, unsigned decimal parsing, WAV chunk scanning, ad error mapping, pointer and
 * shape checks, coroutine wrappers, and two composable UI builders. It also has an abstract base
 * for typeface creation and response callbacks. Most helpers are static, stateless functions on
 * the companion object, and several call each other. constraintsOf validates and packs the value
 * used by offsetConstraints and constraintsWithDefaults. headersOf runs every name and value
 * through checkHeaderName and checkHeaderValue. parseCacheEntry converts every date header through
 * parseHttpDate. The only state outside the companion fields is the application context that
 * ensureAppContext caches in a7.f_2.b, so the first call to it must pass a non-null context.
 */
package app.util

import a2.i_2

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.util.Log
import android.view.View

import androidx.activity.j0_2
import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.f2_2
import androidx.compose.ui.semantics.SemanticsConfiguration

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.n_2
import com.appodeal.ads.network.HttpError
import com.appodeal.ads.networking.LoadingError
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.WinningBidInfo
import com.mobilefuse.sdk.WinningBidInfoSource
import com.moloco.sdk.internal.publisher.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r_2

import d0.t_2

import e0.e2_2
import e0.f1_2
import e0.p1_2
import e0.t0_2
import e0.v_2
import e0.w0_2
import e0.w_2

import f1.l_2
import f1.x_2

import g6.f_2


import hi.s_2

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.ByteReadPacket
import io.sentry.util.o_2
import io.sentry.util.q_2
import io.sentry.util.u_2

import j4.h

import java.io.File
import java.io.Serializable
import java.math.RoundingMode
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap


import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import m1.p_2

import o1.g_2

import o3.k0_2

import u7.c0_2
import u7.j_2

/**
 * Subclasses supply the abstract response callbacks and the font- and font-array-based typeface
 * factories. The base gives a default resource-to-file typeface loader and a closest-style font
 * picker.
 */
abstract class Utils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    /**
     * Implemented by subclasses. No method of this class invokes onResponse or onError.
     */
    abstract fun onResponse(response: a7.i_2)
    abstract fun onError(error: Throwable)
    /**
     * Abstract factory for a typeface built from a single k2.f_2 font entry. Subclasses define how
     * the resource id and font are combined.
     */
    abstract fun createTypefaceFromFont(
        context: Context, font: k2.f_2,
        resources: Resources, resourceId: Int
    ): Typeface?

    open fun createTypefaceFromResource(
        context: Context,
        resources: Resources, resourceId: Int,
        resourceKey: String, fontStyle: Int
    ): Typeface? {
        // A null from ch.a_2.J means no temporary file could be obtained, and the method returns
        // null before anything is written.
        val tempFile: File = ch.a_2.J(context) ?: return null
        try {
            // The file is loaded only when ch.a_2.t reports success for this resource. A false
            // result yields null rather than an exception.
            if (ch.a_2.t(tempFile, resources, resourceId)) {
                return Typeface.createFromFile(tempFile.path)
            }
            return null
        } catch (e: RuntimeException) {
            // File ain't a real font according to Typeface.createFromFile
            return null
        } finally {
            // The temporary file is deleted on every exit path, including after a successful load,
            // because the typeface has already been read from it by then.
            tempFile.delete()
        }
    }

    /**
     * Abstract factory that builds a typeface from a whole array of p2.f_2 entries for the
     * requested style bits. findBestFont offers one way to pick an entry from such an array.
     */
    abstract fun createTypefaceFromFonts(
        context: Context,
        fonts: Array<p2.f_2>, style: Int
    ): Typeface?

    open fun findBestFont(
        fonts: Array<p2.f_2>,
        style: Int
    ): p2.f_2? {
        e4.i_2(9)
        // The BOLD bit selects a target weight of 700, and its absence selects 400. The ITALIC bit
        // sets the wanted slant.
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val isItalic: Boolean = (style and Typeface.ITALIC) != 0
        var best: p2.f_2? = null
        var bestScore: Int = Int.MAX_VALUE
        for (font: p2.f_2 in fonts) {
            // Weight distance counts double and a slant mismatch adds 1, so weight dominates
            // slant. For style BOLD_ITALIC (target 700, italic), a non-italic 700 font scores
            // 0*2+1 = 1 and an italic 600 font scores 100*2+0 = 200, so the non-italic bold wins.
            val score: Int = abs(font.c - targetWeight) * 2 + if ((font.d == isItalic)) 0 else 1
            // The strict comparison keeps the earlier font on equal scores, so array order breaks
            // ties.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        // An empty array leaves best at null, so callers must handle a null result.
        return best
    }

    companion object {

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var sharedInstance: SharedState? = null

        /**
         * Divides by 8 and rounds toward positive infinity, since mode is fixed to CEILING. 13
         * gives integer 1 and remainder 5. The increment is ((13 xor 8) shr 31) or 1 = 1, so the
         * result is 2. -13 gives integer -1, remainder -5 and increment -1, so CEILING keeps -1.
         * Exact multiples such as 16 return 2 through the early exit.
         */
        @JvmStatic
        fun ceilDivideBy8(dividend: Int): Int {
            val mode: RoundingMode = RoundingMode.CEILING
            val integer = dividend / 8
            val remainder = dividend - 8 * integer
            if (remainder == 0) {
                return integer
            }
            // -1 for a negative dividend, 1 otherwise
            val increment: Int = (dividend xor 8) shr 31 or 1
            return when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    integer
                }
                RoundingMode.FLOOR -> {
                    if (increment < 0) integer + increment else integer
                }
                // Only a positive increment moves the truncated quotient up, because truncation
                // already rounds negative quotients toward zero, which is upward.
                RoundingMode.CEILING -> {
                    if (increment > 0) integer + increment else integer
                }
                RoundingMode.DOWN -> integer
                RoundingMode.UP -> integer + increment
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = abs(remainder)
                    val cmpRemToHalfDivisor: Int = absRem - (abs(8) - absRem)
                    if (cmpRemToHalfDivisor == 0) {
                        if (mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN
                            && integer and 1 != 0
                        ) {
                            integer + increment
                        } else {
                            integer
                        }
                    } else {
                        if (cmpRemToHalfDivisor > 0) integer + increment else integer
                    }
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Perform the binary search by looking for [offset] inside the `paragraphInfoList`.
         */
        @JvmStatic
        fun findParagraphIndexByStart(offset: Int, paragraphInfoList: List<g_2>): Int {
            // Binary search over paragraphs sorted by start. Each entry covers the half-open range
            // from b (inclusive) to c (exclusive). The list must be sorted and non-overlapping for
            // the search to be correct.
            var lo = 0
            var hi: Int = paragraphInfoList.size - 1
            while (lo <= hi) {
                // Kotlin gives + higher precedence than the infix ushr, so this is (lo + hi) ushr
                // 1. The unsigned shift keeps the midpoint non-negative even if the sum overflows.
                val mid = lo + hi ushr 1
                val midVal: g_2 = paragraphInfoList.get(mid)
                // For ranges [0,5) and [5,9) and offset 7, mid 0 has c = 5 <= 7, so the search
                // moves right. Mid 1 has b = 5 <= 7 < 9, so it returns 1. An offset equal to c
                // belongs to the next paragraph.
                val cmp = if ((midVal.b > offset)) 1 else if ((midVal.c <= offset)) -1 else 0
                if (cmp < 0) {
                    lo = mid + 1
                } else if (cmp > 0) {
                    hi = mid - 1
                } else {
                    return mid // key found
                }
            }
            // When no range contains the offset, the insertion point lo is encoded as -(lo + 1),
            // so any miss is negative. An empty list returns -1, and an offset past the last range
            // returns -(size + 1).
            return -(lo + 1)
        }

        /**
         * Perform the binary search by looking for [offset] inside the `paragraphInfoList`.
         */
        @JvmStatic
        fun findParagraphIndexByEnd(offset: Int, paragraphInfoList: List<g_2>): Int {
            // Same search as findParagraphIndexByStart, but over the half-open ranges from d
            // (inclusive) to e (exclusive) of each entry. The list must be sorted by those fields,
            // and misses use the same -(insertion point + 1) encoding.
            var lo = 0
            var hi: Int = paragraphInfoList.size - 1
            while (lo <= hi) {
                val mid = lo + hi ushr 1
                val midVal: g_2 = paragraphInfoList.get(mid)
                val cmp = if ((midVal.d > offset)) 1 else if ((midVal.e <= offset)) -1 else 0
                if (cmp < 0) {
                    lo = mid + 1
                } else if (cmp > 0) {
                    hi = mid - 1
                } else {
                    return mid // key found
                }
            }
            return -(lo + 1)
        }

        /**
         * Returns a random version 4 UUID as 32 hexadecimal digits without dashes.
         */
        @JvmStatic
        fun randomUuidString(): String {
            // Sixteen bytes come from the random source q_2.a() via b. Bytes 6 and 8 are then
            // masked to carry the version and variant bits before the two 64-bit halves are
            // assembled.
            val random: o_2 = q_2.a()
            val bytes = ByteArray(16)
            random.b(bytes)

            // Set Version to 0b100
            bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()

            // Set higher 2 bits of Cloc To Per Second to 0b10
            bytes[8] = (bytes[8].toInt() and 0x3f or -0x80).toByte()
            var msb = 0L
            var lsb = 0L
            // Bytes are folded big-endian: byte 0 ends up in the top 8 bits of msb and byte 15 in
            // the bottom 8 bits of lsb. Masking with 0xff stops sign extension of negative bytes
            // from overwriting earlier bits.
            for (i in 0..<8) msb = msb shl 8 or (bytes[i].toLong() and 0xff)
            for (i in 8..<16) lsb = lsb shl 8 or (bytes[i].toLong() and 0xff)

            val uuid: UUID = UUID(msb, lsb)
            val mostSignificantBits = uuid.mostSignificantBits
            val leastSignificantBits = uuid.leastSignificantBits
            val chars = CharArray(32)
            // Characters 0 to 15 are written by u_2.a from the most significant half. The lines
            // below fill characters 16 to 31 from the least significant half, so the output has no
            // dashes and a fixed length of 32.
            u_2.a(chars, mostSignificantBits)
            val digits: CharArray = u_2.a
            // Each line isolates one 4-bit nibble, from the top of lsb down to the bottom, and
            // uses it as an index 0 to 15 into the digit table u_2.a. The first mask is written as
            // an unsigned literal because its top bit is set.
            chars[16] = digits[(leastSignificantBits and 0xf000000000000000uL.toLong() ushr 60).toInt()]
            chars[17] = digits[(leastSignificantBits and 0x0f00000000000000L ushr 56).toInt()]
            chars[18] = digits[(leastSignificantBits and 0x00f0000000000000L ushr 52).toInt()]
            chars[19] = digits[(leastSignificantBits and 0x000f000000000000L ushr 48).toInt()]
            chars[20] = digits[(leastSignificantBits and 0x0000f00000000000L ushr 44).toInt()]
            chars[21] = digits[(leastSignificantBits and 0x00000f0000000000L ushr 40).toInt()]
            chars[22] = digits[(leastSignificantBits and 0x000000f000000000L ushr 36).toInt()]
            chars[23] = digits[(leastSignificantBits and 0x0000000f00000000L ushr 32).toInt()]
            chars[24] = digits[(leastSignificantBits and 0x00000000f0000000L ushr 28).toInt()]
            chars[25] = digits[(leastSignificantBits and 0x000000000f000000L ushr 24).toInt()]
            chars[26] = digits[(leastSignificantBits and 0x0000000000f00000L ushr 20).toInt()]
            chars[27] = digits[(leastSignificantBits and 0x00000000000f0000L ushr 16).toInt()]
            chars[28] = digits[(leastSignificantBits and 0x000000000000f000L ushr 12).toInt()]
            chars[29] = digits[(leastSignificantBits and 0x0000000000000f00L ushr 8).toInt()]
            chars[30] = digits[(leastSignificantBits and 0x00000000000000f0L ushr 4).toInt()]
            chars[31] = digits[(leastSignificantBits and 0x000000000000000fL).toInt()]
            return String(chars)
        }

        @JvmStatic
        fun getViewTagValue(view: View): f_2? {
            // Builds a lazy sequence that starts at the given view and steps with g6.g_2.h. It
            // returns the first non-null result of g6.g_2.i, or null if the sequence ends first.
            return generateSequence(view, g6.g_2.h).mapNotNull(g6.g_2.i).firstOrNull()
        }

        @JvmStatic
        fun getDefaultPreferences(context: Context): SharedPreferences {
            // The file name is the package name followed by "_preferences", opened in
            // MODE_PRIVATE. Every caller with the same package therefore shares one preferences
            // file.
            return context.getSharedPreferences(
                context.packageName
                    .toString() + "_preferences", Context.MODE_PRIVATE
            )
        }

        /**
         * Returns the value set for [key] or `null` if no value has been set.
         */
        @JvmStatic
        fun SemanticsConfiguration.getConfigValueOrNull(key: p_2<*>): Any? {
            return this.b.get(key)
        }

        @JvmStatic
        fun tf.b_2.getRequestConfig(): sf.b_2 {
            // Calls a() on the receiver and then c() on its result. The receiver must make a()
            // available at the time of the call.
            return this.a().c()
        }

        /** Extracts a value from the range [0x00 - 0x1F], i.e. 5 bits. */
        @JvmStatic
        fun extractBits5(value: Int, offset: Int): Int {
            // The value is shifted right by offset and the low five bits are kept. For value 736
            // (binary 1011100000) and offset 5, 736 shr 5 = 23 and 23 and 0x1F = 23.
            return (value shr offset) and 0x1F
        }

        @JvmStatic
        fun Continuation<*>.resolveIntercepted(): Continuation<*> {
            // Only continuations of type sg.c_2 are passed through intercepted(). Any other
            // continuation is returned as it is.
            return (this as? sg.c_2)?.intercepted() ?: this
        }

        /** Whether or not this pixel spec is out of bounds for the given size. */
        @JvmStatic
        fun l_2.isOutOfBoundsPoint(size: Long): Boolean {
            // size packs the width in its high 32 bits and the height in its low 32 bits. The
            // position comes from t0.c_2.b and t0.c_2.c applied to field c. For width 100, an x of
            // exactly 100 is still inside, because the bounds are inclusive.
            val xPos: Float = t0.c_2.b(this.c)
            val yPos: Float = t0.c_2.c(this.c)
            return xPos < 0 || xPos > (size shr 32).toInt() ||
                    yPos < 0 || yPos > (size and 0xFFFFFFFFL).toInt()
        }

        @JvmStatic
        fun l_2.isOutOfBoundsWithPadding(size: Long, padding: Long): Boolean {
            // The padded bounds apply only when h equals 1. Any other value of h falls back to the
            // plain size check.
            if (this.h == 1) {
                val xPos: Float = t0.c_2.b(this.c)
                val yPos: Float = t0.c_2.c(this.c)
                // The horizontal margin t0.f_2.d(padding) is added on both sides and the vertical
                // margin t0.f_2.b(padding) above and below. For width 100 and a horizontal margin
                // of 10, x may range from -10 to 110.
                val left: Float = -t0.f_2.d(padding)
                val right: Float = t0.f_2.d(padding) + (size shr 32).toInt()
                val top: Float = -t0.f_2.b(padding)
                val bottom: Float = t0.f_2.b(padding) + (size and 0xFFFFFFFFL).toInt()
                return xPos < left || xPos > right || yPos < top || yPos > bottom
            }
            return this.isOutOfBoundsPoint(size)
        }

        @JvmStatic
        fun t0.e_2.hasCircularCorners(): Boolean {
            // Returns true only when both components of e, f, g and h all equal the first
            // component of e. Any difference between two corners, or between the two components of
            // one corner, makes it false.
            return t0.a_2.b(this.e) == t0.a_2.c(this.e) &&
                    t0.a_2.b(this.e) == t0.a_2.b(this.f) &&
                    t0.a_2.b(this.e) == t0.a_2.c(this.f) &&
                    t0.a_2.b(this.e) == t0.a_2.b(this.g) &&
                    t0.a_2.b(this.e) == t0.a_2.c(this.g) &&
                    t0.a_2.b(this.e) == t0.a_2.b(this.h) &&
                    t0.a_2.b(this.e) == t0.a_2.c(this.h)
        }

        @JvmStatic
        fun toSerializable(delegate: m9.k_2): m9.k_2 {
            // Values that are already m9.m_2 or m9.l_2 are returned unchanged, so calling this
            // twice does not double-wrap. Serializable delegates are wrapped in m9.l_2, and all
            // other delegates are stored in the b field of a new m9.m_2.
            if (delegate is m9.m_2) {
                return delegate
            } else if (delegate is m9.l_2) {
                return delegate
            } else if (delegate is Serializable) {
                return m9.l_2(delegate)
            } else {
                val serializableWrapper: m9.m_2 = m9.m_2()
                serializableWrapper.b = delegate
                return serializableWrapper
            }
        }

        @JvmStatic
        fun mod65536(i: Int): Int {
            var i: Int = i
            // Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up
            // into range. -1 becomes 65535 and 70000 becomes 4464, and every result lies in 0 to
            // 65535.
            i = i % 65536
            return if (i >= 0) i else i + 65536
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String): s_2 {
            // An odd count is rejected before copying. An empty call passes and produces a header
            // set with no pairs.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Make a defensive copy and clean it up.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = namesAndValues.clone() as Array<String>
            // Entries are trimmed before validation, so leading and trailing whitespace is removed
            // silently rather than rejected.
            for (i in namesAndValues.indices) {
                val s: String = requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
                namesAndValues[i] = s.trim()
            }

            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                // Even indices are names and odd indices are their values. The earlier even-size
                // check guarantees that i + 1 is in range.
                val name: String = namesAndValues[i]
                val value: String = namesAndValues[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            // s_2 receives the trimmed copy, so later changes to the caller's array do not reach
            // the headers.
            return s_2(namesAndValues)
        }

        @JvmStatic
        fun offsetConstraints(x: Int, y: Int, constraints: Long): Long {
            // The four packed values are read in the order constraintsOf takes them: minimum
            // width, maximum width, minimum height, maximum height. x shifts the widths and y
            // shifts the heights, each result is clamped at 0, and Int.MAX_VALUE bounds stay
            // unbounded. Minimum width 10 and maximum width 50 with x = -20 become 0 and 30.
            return constraintsOf(
                (a2.a_2.g(constraints) + x).coerceAtLeast(0),
                if ((a2.a_2.e(constraints) == Int.MAX_VALUE)) Int.MAX_VALUE else (
                    a2.a_2.e(constraints) + x
                ).coerceAtLeast(0),
                (a2.a_2.f(constraints) + y).coerceAtLeast(0),
                if ((a2.a_2.d(constraints) == Int.MAX_VALUE)) Int.MAX_VALUE else (
                    a2.a_2.d(constraints) + y
                ).coerceAtLeast(0)
            )
        }

        @JvmStatic
        fun getCharsetFromHeaders(defaultCharset: String, headers: Map<String?, String?>?): String {
            // Need to get the encoding.
            val contentType: String? = headers?.get("Content-Type")
            // The lookup uses the exact key "Content-Type", so a map holding the header under
            // other casing falls through to the default charset.
            if (contentType != null) {
                val typeValues =
                    contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Index 0 is the media type itself, so only the parameters after the first ';' are
                // examined.
                for (i in 1..<typeValues.size) {
                    // Removing trailing empty parts means "charset=" splits to a single element
                    // and is skipped. For "text/html; charset=UTF-8", the token "charset=UTF-8"
                    // yields "UTF-8".
                    val typeToken = typeValues[i].trim { it <= ' ' }.split("=".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The parameter name must be exactly "charset" in lower case. A quoted value
                    // is returned with its quotes, because nothing strips them.
                    if (typeToken.size == 2) {
                        if (typeToken.get(0) == "charset") {
                            return typeToken.get(1)
                        }
                    }
                }
            }
            // Reached when the header is missing, the map is null, or no valid charset parameter
            // exists.
            return defaultCharset
        }

        @JvmStatic
        fun parseCacheEntry(response: j_2): u7.b_2? {
            // Every expiry below is measured from this local clock reading, not from the server's
            // Date header.
            val now: Long = System.currentTimeMillis()
            val headers = response.c
            // A response without a header map produces no cache entry at all.
            if (headers == null) return null

            val headerDate: String? = headers.get("Date")
            // Missing or unparsable dates become 0, which also disables the Expires fallback
            // further down.
            val serverDate: Long = if (headerDate != null) parseHttpDate(headerDate) else 0

            val cacheControl: String? = headers.get("Cache-Control")
            var softExpire: Long = 0
            var ttl: Long = 0
            var mustRevalidate = false
            var hasCacheControl = false

            if (cacheControl != null) {
                hasCacheControl = true
                val tokens =
                    cacheControl.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                var maxAgeSeconds: Long = 0
                var staleWhileRevalidateSeconds: Long = 0
                for (token in tokens) {
                    val trimmedToken: String = token.trim { it <= ' ' }
                    // Either directive makes the whole response uncacheable, even if max-age
                    // appeared earlier in the same header.
                    if ((trimmedToken == "no-cache") || (trimmedToken == "no-store")) return null
                    else if (trimmedToken.startsWith("max-age=")) {
                        try {
                            // Offset 8 is the length of "max-age=". A non-numeric value is ignored
                            // and leaves the previous value, 0 if none was seen.
                            maxAgeSeconds = trimmedToken.substring(8).toLong()
                        } catch (e: Exception) {
                        }
                    } else if (trimmedToken.startsWith("stale-while-revalidate=")) {
                        try {
                            // Offset 23 is the length of "stale-while-revalidate=". Parse failures
                            // are ignored in the same way as for max-age.
                            staleWhileRevalidateSeconds = trimmedToken.substring(23).toLong()
                        } catch (e: Exception) {
                        }
                    } else if ((trimmedToken == "must-revalidate") || (trimmedToken == "proxy-revalidate")) {
                        mustRevalidate = true
                    }
                }

                // With "max-age=60, stale-while-revalidate=30" and now = T, ttl is T+60000 and
                // softExpire is T+90000. A Cache-Control header without max-age makes ttl equal to
                // now, so the entry is already expired.
                ttl = now + (maxAgeSeconds * 1000)
                // must-revalidate or proxy-revalidate removes the stale window, so softExpire
                // equals ttl.
                softExpire = if (mustRevalidate) ttl else (ttl + (staleWhileRevalidateSeconds * 1000))

            }

            val serverExpires: Long
            val expires: String? = headers.get("Expires")
            serverExpires = if (expires != null) parseHttpDate(expires) else 0

            val serverEtag: String? = headers.get("ETag")

            val lastModified: String? = headers.get("Last-Modified")
            val lastModifiedMs: Long =
                if (lastModified != null) parseHttpDate(lastModified) else 0

            // Expires is used only when there is no Cache-Control header and both dates parsed
            // with Expires not earlier than Date. The server-side lifetime is then re-based onto
            // the local clock: Date 1000 and Expires 61000 give ttl = now + 60000.
            if (!hasCacheControl && serverDate > 0 && serverExpires >= serverDate) {
                val freshLifetime: Long = serverExpires - serverDate
                ttl = now + freshLifetime
                softExpire = ttl
            }

            // Field e receives the soft expiry and field f the hard ttl. Field g keeps the full
            // header map, and fields a and h take b and d straight from the response.
            val entry: u7.b_2 = u7.b_2()
            entry.a = response.b
            entry.b = serverEtag
            entry.f = ttl
            entry.e = softExpire
            entry.c = serverDate
            entry.d = lastModifiedMs
            entry.g = headers
            entry.h = response.d

            return entry
        }

        @JvmStatic
        fun parseHttpDate(dateStr: String): Long {
            return try {
                // The RFC 1123 date pattern is used with Locale.US, so month and day names parse
                // independently of the device locale. A new SimpleDateFormat per call means no
                // instance is shared across threads.
                val sdf: SimpleDateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
                sdf.parse(dateStr).getTime()
            } catch (e: ParseException) {
                // The values "0" and "-1" are logged through c0_2.d. Any other unparsable string
                // is logged as an error with the exception. Both paths return 0, which callers
                // treat as no date.
                if ("0" == dateStr || "-1" == dateStr) {
                    c0_2.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
                } else {
                    Log.e("Volley", c0_2.a("Unable to parse dateStr: %s, falling back to 0", dateStr), e)
                }
                0L
            }
        }

        @JvmStatic
        fun constraintsOf(minW: Int, maxW: Int, minH: Int, maxH: Int): Long {
            // The checks run before packing, so an inverted width or height range, or a negative
            // minimum, throws IllegalArgumentException. Int.MAX_VALUE is accepted as a maximum.
            require(maxW >= minW) { "maxWidth(" + maxW + ") must be >= than minWidth(" + minW + ")" }
            require(maxH >= minH) {
                "maxHeight(" + maxH + ") must be >= than minHeight(" + minH + ")"
            }
            require(!((minW < 0) || (minH < 0))) { "minWidth($minW) and minHeight($minH) must be >= 0" }
            // The four validated values are packed by a7.f_2.t into one Long, which the a2.a_2
            // accessors read back.
            return a7.f_2.t(minW, maxW, minH, maxH)
        }

        /**
         * An empty right-hand context returns the receiver unchanged. Otherwise each element of
         * context is folded onto the receiver with the n_2(11) combiner.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        infix fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold(
                this,
                n_2(11) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
            )

        /** Bits 2 and 8 of [defaultsMask] select an unbounded max width and max height. */
        @JvmStatic
        fun constraintsWithDefaults(maxWidth: Int, maxHeight: Int, defaultsMask: Int): Long {
            // Both minimums are 0. A mask of 2 gives an unbounded maximum width, a mask of 8 an
            // unbounded maximum height, and a mask of 10 both.
            return constraintsOf(
                0,
                if ((defaultsMask and 2) != 0) Int.MAX_VALUE else maxWidth,
                0,
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxHeight
            )
        }


        /** Prints an SLF4J diagnostic message to standard error. */
        @JvmStatic
        fun logSlf4jWarning(message: String?) {
            System.err.println("SLF4J: $message")
        }

        @JvmStatic
        fun packIntToLong(value: Int): Long {
            // The value goes into the high 32 bits and the low 32 bits are always zero. 3 becomes
            // 0x0000000300000000, so reading the low half back always yields 0.
            return ((value.toLong() shl 32) or (0L and 0xFFFFFFFFL))
        }

        @JvmStatic
        fun View.setViewTag(tag: f_2) {
            // The tag is stored under a fixed key, so every call on the same view replaces the
            // previous tag.
            setTag(2131363010, tag)
        }

        @JvmStatic
        fun ensureAppContext(context: Context?): Context {
            if (context != null) {
                // A non-null argument always replaces the cached value with its application
                // context, never the activity or other wrapper passed in.
                a7.f_2.b = context.getApplicationContext()
            }
            // Throws if no call has ever supplied a non-null context. The first call in the
            // process therefore has to pass one.
            return a7.f_2.b
                ?: throw UninitializedPropertyAccessException("lateinit property value has not been initialized")
        }

        @JvmStatic
        @Throws(k0_2::class)
        fun skipToWavChunk(
            wavChunkId: Int,
            input: m4.m_2,
            scratch: r3.n_2
        ): h {
            // Headers are read one at a time until one carries the requested id. Non-matching
            // chunks are logged and skipped whole.
            var chunkHeader: h = h.b(input, scratch)
            while (chunkHeader.a != wavChunkId) {
                net.pubnative.lite.sdk.banner.presenter.a_2.t(
                    chunkHeader.a,
                    "Ignoring unknown WAV chunk: ",
                    "WavHeaderReader"
                )
                // The skip covers the 8-byte chunk header plus the body length b.
                val bytesToSkip = chunkHeader.b + 8L
                // Checking the Long before toInt keeps a huge chunk from wrapping to a negative
                // skip length. Such chunks raise k0_2 instead.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw k0_2.c("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a)
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = h.b(input, scratch)
            }
            return chunkHeader
        }

        @JvmStatic
        fun WinningBidInfoSource?.toImpressionLevelData(): ImpressionLevelData? {
            return try {
                val winningBidInfo: WinningBidInfo? = this?.getWinningBidInfo()
                // A null receiver or a null winning bid both give null. ecpm is the cpm price
                // times 1000, so a price of 0.002 becomes 2.0, while the revenue keeps the raw
                // price.
                if (winningBidInfo == null) null else ImpressionLevelData(
                    ecpm = winningBidInfo.cpmPrice * 1000.0,
                    impressionLevelRevenue = winningBidInfo.cpmPrice,
                    currency = winningBidInfo.currency
                )
            } catch (e: Exception) {
                // Any exception from reading the bid is logged and turned into a null result, so
                // callers never see it thrown.
                com.appodeal.ads.utils.Log.log(e)
                null
            }
        }

        @JvmStatic
        fun parseUnsignedInt(string: String): UInt? {
            a.a_2.z(10)
            val length = string.length
            // An empty string, a lone "+", or any other first character below '0', such as '-',
            // all return null. A single leading '+' is skipped.
            if (length == 0) {
                return null
            }

            var index = 0
            val firstChar = string[0]
            if (firstChar < '0') {
                // Possible symbol (+)
                if (length == 1 || firstChar != '+') {
                    return null
                }
                index = 1
            }

            // Limit before multiplying, first the one for the largest radix, then narrowed to radix 10
            val limitForMaxRadix = 119304647
            var limitBeforeMul = limitForMaxRadix
            var result = 0
            while (index < length) {
                // Character.digit also accepts non-ASCII Unicode decimal digits. Any character
                // that is not a base-10 digit returns null.
                val digit: Int = Character.digit(string[index], 10)
                if (digit < 0) {
                    return null
                }
                // The first limit is only a cheap pre-check. Once exceeded, it is narrowed to the
                // unsigned maximum divided by 10 (429496729), and any result above that would
                // overflow when multiplied, so null is returned.
                if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                    if (limitBeforeMul != limitForMaxRadix) {
                        return null
                    }
                    limitBeforeMul = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                        return null
                    }
                }
                val beforeAdding = result * 10
                result = digit + beforeAdding
                // Adding the digit can still wrap the unsigned value. "4294967295" parses, but for
                // "4294967296" the last addition wraps from 4294967290 to 0, which is smaller than
                // beforeAdding, so null is returned.
                if (Integer.compareUnsigned(result, beforeAdding) < 0) {
                    return null
                }
                index++
            }
            return result.toUInt()
        }

        @JvmStatic
        fun AdError.mapAdErrorToLoadingError(): LoadingError {
            // The when has no else branch, so a new constant in this enum fails compilation until
            // it is mapped. NO_FILL and AD_LOAD_ERROR both become NoFill.
            return when (this) {
                AdError.NO_FILL -> LoadingError.NoFill
                AdError.AD_ALREADY_LOADED -> LoadingError.InternalError
                AdError.AD_ALREADY_RENDERED -> LoadingError.ShowFailed
                AdError.AD_LOAD_ERROR -> LoadingError.NoFill
                AdError.AD_RUNTIME_ERROR -> LoadingError.InternalError
                AdError.INCORRECT_ADM -> LoadingError.InvalidAssets
            }
        }


        @JvmStatic
        fun String.parseUnsignedLong(): ULong? {
            // Follows the same steps as parseUnsignedInt with 64-bit arithmetic. The narrowed
            // limit is the unsigned Long maximum divided by 10, that is 1844674407370955161.
            a.a_2.z(10)
            val length = this.length
            if (length == 0) return null
            var index = 0
            val ch = this[0]
            if (ch < '0') {
                if ((length == 1) || (ch != '+')) return null
                index = 1
            }
            val radix = 10L
            // Limit before multiplying, first the one for the largest radix, then narrowed to radix 10
            val limitForMaxRadix = 512409557603043100L
            var limitBeforeMul = limitForMaxRadix
            var result = 0L
            while (index < length) {
                val value = Character.digit(this[index], 10)
                if (value < 0) {
                    return null
                }
                if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
                    if (limitBeforeMul != limitForMaxRadix) {
                        return null
                    }
                    limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
                        return null
                    }
                }
                val beforeAdding = result * radix
                // The digit is widened without sign extension before the add. A sum that compares
                // unsigned-smaller than beforeAdding marks the overflow, as in
                // "18446744073709551616".
                result = (value.toLong() and 0xffffffffL) + beforeAdding
                if (java.lang.Long.compareUnsigned(result, beforeAdding) < 0) {
                    return null
                }
                index++
            }
            return result.toULong()
        }


        /**
         * Checks run by type in the listed order, and any throwable that is not one of these
         * HttpError subtypes becomes InternalError. The adapter-unit case maps to
         * LoadingError.IncorrectAdunit.
         */
        @JvmStatic
        fun mapHttpErrorToLoadingError(e: Throwable): LoadingError = when (e) {
            is HttpError.TimeoutError -> LoadingError.TimeoutError
            is HttpError.ServerError -> LoadingError.ServerError
            is HttpError.NoFill -> LoadingError.NoFill
            is HttpError.InvalidAssets -> LoadingError.InvalidAssets
            is HttpError.IncorrectCreative -> LoadingError.IncorrectCreative
            is HttpError.IncorrectAdUnit -> LoadingError.IncorrectAdunit
            is HttpError.InternalError -> LoadingError.InternalError
            is HttpError.ConnectionError -> LoadingError.ConnectionError
            is HttpError.Canceled -> LoadingError.Canceled
            is HttpError.AdapterNotFound -> LoadingError.AdapterNotFound
            is HttpError.RequestError -> LoadingError.RequestError
            is HttpError.ShowFailed -> LoadingError.ShowFailed
            is HttpError.AdTypeNotSupportedInAdapter -> LoadingError.AdTypeNotSupportedInAdapter
            is HttpError.RequestVerificationFailed -> LoadingError.RequestVerificationFailed
            is HttpError.SdkVersionNotSupported -> LoadingError.SdkVersionNotSupported
            else -> LoadingError.InternalError
        }

        @JvmStatic
        fun <T> Function2<Any?, Any?, Any?>.callWithContinuation(
            receiver: Any?,
            continuation: Continuation<T>
        ): Any? {
            // The wrapper type depends on the context: an empty context uses rg.d_2 with only the
            // continuation, and any other context uses rg.e_2, which also receives the context.
            // The function is then invoked with the receiver and that wrapper as its second
            // argument.
            val completion: sg.a_2 = if (continuation.context === EmptyCoroutineContext) {
                rg.d_2(continuation)
            } else {
                rg.e_2(continuation, continuation.context)
            }
            return invoke(receiver, completion)
        }


        @JvmStatic
        suspend fun Mutex.withLockIfNotHeld(block: suspend () -> Any?): Any? {
            val lockKey = com.moloco.sdk.internal.utils.c_2(this)
            // When the current coroutine context already holds an element under the key made from
            // this mutex, the block runs inline. This avoids a nested path for a caller that is
            // already inside it.
            if (kotlin.coroutines.coroutineContext.get(lockKey) != null) {
                return block()
            }
            // Otherwise b_2(lockKey) is added to the context, so nested calls from within the
            // block take the inline path above. The work itself runs through a_2 with this mutex
            // and the block.
            return withContext(
                com.moloco.sdk.internal.utils.b_2(lockKey),
                com.moloco.sdk.internal.utils.a_2(this, block, null)
            )
        }


        /** Bit 1 of [defaultsMask] selects the default alignment, bit 2 the default padding. */
        @JvmStatic
        fun paddedBox(
            contentAlignment: p0.d_2?, padding: w.b0_2?, composer: v_2, defaultsMask: Int
        ): l0.b_2 {
            composer.R(-1649000562)
            var alignment: p0.d_2? = contentAlignment
            // Bit 1 of defaultsMask replaces the given alignment with p0.a_2.h. Without it the
            // caller's value, possibly null, is used.
            if ((defaultsMask and 1) != 0) {
                alignment = p0.a_2.h
            }
            var boxPadding: w.b0_2? = padding
            // Bit 2 replaces the padding with one built from the same default value on all four
            // sides.
            if ((defaultsMask and 2) != 0) {
                val defaultPadding = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.a
                boxPadding = w.b0_2(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
            }
            // The composed content wraps r_2 with the resolved alignment and padding. Whatever
            // composer.R opened at the top is paired with the composer.p(false) that follows.
            val content: l0.b_2 = a.a_2.G(composer, 230981251, r_2(alignment, boxPadding))
            composer.p(false)
            return content
        }


        @JvmStatic
        fun clickableImage(
            painter: x0.a_2,
            onClick: Function0<*>,
            modifier: p0.j_2?,
            enabled: Boolean,
            contentDescription: String?,
            tint: Long,
            size: Long,
            contentSize: Long,
            shape: u0.b0_2?,
            borderWidth: Long,
            composer: v_2,
            changed: Int,
            defaultsMask: Int
        ) {
            composer.S(-2002285559)
            val emptyModifier = p0.h.b
            // Each defaultsMask bit swaps one argument for a default: 4 the modifier (empty
            // p0.h.b), 8 enabled (true), 0x40 the button size, 0x100 the shape and 0x200 the
            // border width.
            val boxModifier: p0.j_2? = if ((defaultsMask and 4) != 0) emptyModifier else modifier
            val isEnabled = if ((defaultsMask and 8) != 0) true else enabled
            var buttonSize = size
            if ((defaultsMask and 0x40) != 0) {
                buttonSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.c
            }
            var iconSize = contentSize
            val dirty: Int
            // With bit 0x80 the icon takes the already resolved button size. The mask 0xfe3fffff
            // clears bits 22 to 24 of the changed flags for the local dirty copy, and changed
            // itself is left intact.
            if ((defaultsMask and 0x80) != 0) {
                dirty = changed and 0xfe3fffff.toInt()
                iconSize = buttonSize
            } else {
                dirty = changed
            }
            val buttonShape: u0.b0_2? = if ((defaultsMask and 0x100) != 0) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.e
            } else {
                shape
            }
            var border = borderWidth
            if ((defaultsMask and 0x200) != 0) {
                border = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d
            }
            // Width and height from the packed size feed w.i0_2 with min equal to max, so the box
            // gets a fixed size. The shape and border are then applied through qi.d_2.u and
            // io.sentry.config.a_2.o.
            val width = a2.f_2.b(buttonSize)
            val height = a2.f_2.a(buttonSize)
            // boxModifier is force-unwrapped, so a null modifier without default bit 4 throws
            // here.
            val styledModifier: p0.j_2 = io.sentry.config.a_2.o(
                qi.d_2.u(boxModifier!!.g(w.i0_2(width, height, width, height, true)), buttonShape),
                border,
                u0.x_2.a_6
            )
            val indication: d0.f_2 = t_2.a(composer, 6, 6)
            composer.R(-492369756)
            var interactionSource = composer.y()
            // If composer.y() returns the e0.i_2.a sentinel, a new v.i_2 is created and handed to
            // composer.c0. Later passes get the same object back, so one interaction source lasts
            // across recompositions.
            if (interactionSource === e0.i_2.a) {
                interactionSource = v.i_2()
                composer.c0(interactionSource)
            }
            composer.p(false)
            val clickableModifier: p0.j_2 = hh.o_2.r(
                styledModifier,
                interactionSource as v.i_2,
                indication,
                isEnabled,
                contentDescription,
                m1.e_2(0),
                onClick
            )
            val alignment = p0.a_2.f
            // Box layout node
            composer.R(733328855)
            val measurePolicy: h1.n_2 = w.o_2.c(alignment, false, composer)
            composer.R(-1323940314)
            val density = composer.i(a1_2.e) as a2.b_2
            val layoutDirection = composer.i(a1_2.k) as i_2
            val viewConfiguration = composer.i(a1_2.o) as f2_2
            val nodeFactory: j1.d_2 = j1.b_2.b
            val materialized: l0.b_2 = ch.a_2.L(clickableModifier)
            composer.T()
            // Which of composer.j or composer.e0 runs depends on composer.K. The four w_2.H calls
            // that follow attach the measure policy, density, layout direction and view
            // configuration in a fixed order.
            if (composer.K) {
                composer.j(nodeFactory)
            } else {
                composer.e0()
            }
            composer.x = false
            w_2.H(composer, measurePolicy, j1.b_2.e)
            w_2.H(composer, density, j1.b_2.d)
            w_2.H(composer, layoutDirection, j1.b_2.f)
            w_2.H(composer, viewConfiguration, j1.b_2.g)
            composer.o()
            materialized.invoke(p1_2(composer), composer, 0)
            composer.R(2058660585)
            composer.R(-2137368960)
            // The icon gets its own fixed-size modifier from iconSize, which equals the button
            // size when bit 0x80 was set.
            val iconWidth = a2.f_2.b(iconSize)
            val iconHeight = a2.f_2.a(iconSize)
            val iconModifier = w.i0_2(iconWidth, iconHeight, iconWidth, iconHeight, true)
            emptyModifier.g(iconModifier)
            c0.r_2.a(
                painter,
                contentDescription,
                iconModifier,
                tint,
                composer,
                (dirty shr 9 and 0x70) or 8 or (dirty shr 6 and 0x1c00)
            )
            // These composer.p calls close, in reverse order, the composer.R and composer.T calls
            // opened above. Their count and order must match if calls are added or removed.
            composer.p(false)
            composer.p(false)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            // A null from composer.r() ends the function without registering anything.
            val scope: f1_2 = composer.r() ?: return
            // scope.d receives an object built from the resolved arguments together with the
            // original changed and defaultsMask values.
            scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2(
                painter, onClick, boxModifier, isEnabled, contentDescription, tint,
                buttonSize, iconSize, buttonShape, border, changed, defaultsMask
            )
        }

        @JvmStatic
        fun vastLinearAdContent(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h,
            onEvent: Function0<*>,
            modifier: p0.j_2,
            muteButton: ah.q_2?,
            progressBar: ah.o_2?,
            progressBarWithVastPrivacy: ah.p_2?,
            skipButton: ah.q_2?,
            interceptingClicks: io.sentry.hints.j_2?,
            interceptingSkip: j0_2?,
            composer: v_2,
            changed: Int
        ) {
            val mutationPolicy = t0_2.f
            val slotFlags: Int = 6
            composer.S(-1861360611)
            var dirty = changed
            // Each parameter has a three-bit slot in changed, from ad in bits 1 to 3 (mask 0xe) up
            // to interceptingSkip in bits 25 to 27 (mask 0xe000000). Only a slot the caller left
            // at zero is filled, with 4 or 2 placed in that slot depending on composer.e for that
            // parameter.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.e(ad)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.e(onEvent)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.e(modifier)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.e(muteButton)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.e(progressBar)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.e(progressBarWithVastPrivacy)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.e(skipButton)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.e(interceptingClicks)) 8388608 else 4194304)
            }
            if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composer.e(interceptingSkip)) 67108864 else 33554432)
            }
            // When the masked flags equal 38347922 and composer.w() is true, only composer.L()
            // runs and the whole body is bypassed. The scope registration at the end still
            // happens.
            if ((dirty and 0xb6db6db) == 38347922 && composer.w()) {
                composer.L()
            } else {
                val launchBlock =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2(ad, null)
                // The launch block m_2 is keyed on Unit, so w_2.d receives the same key on every
                // pass.
                w_2.d(composer, Unit, launchBlock)
                // Box layout node
                composer.R(733328855)
                val measurePolicy: h1.n_2 = w.o_2.c(p0.a_2.b, false, composer)
                composer.R(-1323940314)
                val density = composer.i(a1_2.e) as a2.b_2
                val layoutDirection = composer.i(a1_2.k) as i_2
                val viewConfiguration = composer.i(a1_2.o) as f2_2
                val nodeFactory: j1.d_2 = j1.b_2.b
                val materialized: l0.b_2 = ch.a_2.L(modifier)
                composer.T()
                if (composer.K) {
                    composer.j(nodeFactory)
                } else {
                    composer.e0()
                }
                composer.x = false
                w_2.H(composer, measurePolicy, j1.b_2.e)
                w_2.H(composer, density, j1.b_2.d)
                w_2.H(composer, layoutDirection, j1.b_2.f)
                w_2.H(composer, viewConfiguration, j1.b_2.g)
                composer.o()
                materialized.invoke(p1_2(composer), composer, 0)
                composer.R(2058660585)
                composer.R(-2137368960)
                // Player and mute values are read through w_2.t from ad.m and ad.k. Their current
                // values are cast to a0_2 and Boolean further down.
                val playerState: e2_2 = w_2.t(ad.m, composer)
                val mutedState: e2_2 = w_2.t(ad.k, composer)
                val emptySlot = e0.i_2.a

                composer.R(-492369756)
                var rememberedVisibility = composer.y()
                // Three values are created once and reused through the same sentinel check:
                // visibility starting at false, progress starting at m_2.a, and the overlay
                // starting as a0_2(true). All three use the mutation policy t0_2.f.
                if (rememberedVisibility === emptySlot) {
                    rememberedVisibility = w_2.B(false, mutationPolicy)
                    composer.c0(rememberedVisibility)
                }
                composer.p(false)
                val visibilityState = rememberedVisibility as w0_2

                composer.R(-492369756)
                var rememberedProgress = composer.y()
                if (rememberedProgress === emptySlot) {
                    rememberedProgress = w_2.B(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2.a,
                        mutationPolicy
                    )
                    composer.c0(rememberedProgress)
                }
                composer.p(false)
                val progressState = rememberedProgress as w0_2

                composer.R(-492369756)
                var rememberedOverlay = composer.y()
                if (rememberedOverlay === emptySlot) {
                    rememberedOverlay = w_2.B(a0_2(true), mutationPolicy)
                    composer.c0(rememberedOverlay)
                }
                composer.p(false)
                val overlayState = rememberedOverlay as w0_2

                val clickThroughListener = ad.o
                val skipDuration = ad.n
                val overlayValue = overlayState.value as a0_2
                val playerValue = playerState.value as a0_2
                val isMuted = mutedState.value as Boolean
                val onVisibilityChange =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n_2(
                        ad, visibilityState, 0
                    )
                val adCallback = ai.c_2(ad, 19)
                val onProgressChange =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n_2(
                        ad, progressState, 1
                    )
                // The flags passed here keep only interceptingClicks' slot (mask 0x1c00000), so
                // i1_2.a sees that parameter's change state alone. The error and mute handlers are
                // i0_2 objects bound to ad.
                i1_2.a(
                    clickThroughListener,
                    skipDuration,
                    overlayValue,
                    playerValue,
                    isMuted,
                    onVisibilityChange,
                    adCallback,
                    interceptingClicks,
                    onProgressChange,
                    i0_2(
                        1,
                        ad,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h::class.java,
                        "onError",
                        "onError(Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/internal/errors/VastAdShowError;)V",
                        0,
                        9
                    ),
                    x_2.a(
                        w.j_2(p0.a_2.f, true),
                        Unit,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o_2(
                            onEvent, ad, null
                        )
                    ),
                    composer,
                    dirty and 0x1c00000
                )

                composer.R(1836184607)
                val boxScope = w.p_2.a
                if (skipButton != null) {
                    composer.R(1157296644)
                    val overlayChanged = composer.e(overlayState)
                    var rememberedSetter = composer.y()
                    // The overlay setter d0_2(overlayState, 2) is rebuilt when
                    // composer.e(overlayState) reports a change or nothing is stored yet.
                    // Otherwise the stored setter is reused.
                    if (overlayChanged || rememberedSetter === emptySlot) {
                        rememberedSetter = d0_2(overlayState, 2)
                        composer.c0(rememberedSetter)
                    }
                    composer.p(false)
                    val onOverlayChange = rememberedSetter as Function1<*, *>
                    val isVisible = visibilityState.value as Boolean
                    // The flag argument ORs 6 with interceptingSkip's slot moved down: bits 25 to
                    // 27 shifted right by 12 land in bits 13 to 15, and the mask 0xe000 keeps only
                    // them.
                    skipButton.invoke(
                        boxScope,
                        isVisible,
                        progressState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2,
                        onOverlayChange,
                        interceptingSkip,
                        composer,
                        slotFlags or ((dirty shr 12) and 0xe000)
                    )
                }
                composer.p(false)
                // True when the current progress value is an l_2.
                val progressIsFinal =
                    (progressState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2) is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l_2
                // The mute button shows while visibility is true or progress is not an l_2. With
                // visibility false and an l_2 progress, showMute is false.
                val showMute = (visibilityState.value as Boolean) || !progressIsFinal

                composer.R(1836185205)
                if (muteButton != null) {
                    val muted = mutedState.value as Boolean
                    val onMuteClick = androidx.compose.ui.platform.a_2(ad, 6)
                    val onMuteChange = i0_2(
                        1,
                        ad,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h::class.java,
                        "onMuteChange",
                        "onMuteChange(Z)V",
                        0,
                        10
                    )
                    muteButton.invoke(boxScope, showMute, muted, onMuteClick, onMuteChange, composer, slotFlags)
                }
                composer.p(false)

                composer.R(1836185480)
                if (progressBar != null) {
                    val isVisible = visibilityState.value as Boolean
                    progressBar.invoke(
                        boxScope,
                        isVisible,
                        progressState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2,
                        composer,
                        slotFlags
                    )
                }
                composer.p(false)

                composer.R(192254136)
                // The privacy progress bar gets the state read from ad.t plus two j0_2 callbacks.
                // They are bound to ad's onVastPrivacyIconDisplayed and onVastPrivacyIconClick.
                if (progressBarWithVastPrivacy != null) {
                    progressBarWithVastPrivacy.invoke(
                        boxScope,
                        w_2.t(ad.t, composer).value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2,
                        j0_2(
                            0,
                            ad,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h::class.java,
                            "onVastPrivacyIconDisplayed",
                            "onVastPrivacyIconDisplayed()V",
                            0,
                            19
                        ),
                        j0_2(
                            0,
                            ad,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h::class.java,
                            "onVastPrivacyIconClick",
                            "onVastPrivacyIconClick()V",
                            0,
                            20
                        ),
                        composer,
                        slotFlags
                    )
                }
                // As in clickableImage, these calls close the nested openings in reverse order.
                // Each optional slot above is likewise wrapped in a composer.R and
                // composer.p(false) pair even when its parameter is null.
                composer.p(false)
                composer.p(false)
                composer.p(false)
                composer.p(true)
                composer.p(false)
                composer.p(false)
            }
            // Runs after both the skipped and the full path. It registers an object built from the
            // original arguments and changed value, or returns early when composer.r() gives null.
            val scope: f1_2 = composer.r() ?: return
            scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p_2(
                ad, onEvent, modifier, muteButton, progressBar, progressBarWithVastPrivacy,
                skipButton, interceptingClicks, interceptingSkip, changed
            )
        }

        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun tf.b_2.readBodyChannel(): ByteReadChannel {
            // The full Kotlin type and its Java reflection type are passed through
            // io.sentry.config.a_2.O. The body read by a().a then comes back as a ByteReadChannel,
            // and the cast throws if another type is returned.
            val type = typeOf<ByteReadChannel>()
            val typeInfo = io.sentry.config.a_2.O(type.javaType, ByteReadChannel::class, type)
            return this.a().a(typeInfo) as ByteReadChannel
        }

        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun tf.b_2.readText(fallbackCharset: Charset): Any? {
            // The charset comes from wf.v_2.c on this response. fallbackCharset is used only when
            // that returns null.
            val decoder: CharsetDecoder = (wf.v_2.c(this) ?: fallbackCharset).newDecoder()
            val type = typeOf<ByteReadPacket>()
            val typeInfo = io.sentry.config.a_2.O(type.javaType, ByteReadPacket::class, type)
            // The whole body is read as one packet before decoding, so it is fully read before any
            // text is returned.
            val packet = this.a().a(typeInfo) as ByteReadPacket
            return decoder.decode(packet)
        }

        @JvmStatic
        fun l_2.changedToDownIgnoringConsumption(): Boolean {
            // True only when d is set and g is not. Unlike changedToUp, it does not consult b().
            return !this.g && this.d
        }

        @JvmStatic
        fun l_2.changedToUp(): Boolean {
            // Requires b() to be false, g set and d clear. changedToUpIgnoringConsumption is the
            // same test without the b() condition.
            return !this.b() && this.g && !this.d
        }

        @JvmStatic
        fun l_2.changedToUpIgnoringConsumption(): Boolean {
            return this.g && !this.d
        }

        /** Whether the input starts with a RIFF or RF64 chunk holding a WAVE form. */
        @JvmStatic
        fun isWavFile(input: m4.m_2): Boolean {
            val scratch = r3.n_2(8)
            val chunkId = h.b(input, scratch).a
            // Any other first chunk id returns false without looking at the form type.
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            // The 4 bytes that follow are peeked into the same 8-byte scratch buffer, then its
            // position is reset to 0 before the int is read.
            input.peekFully(scratch.a, 0, 4)
            scratch.F(0)
            val formType = scratch.g()
            if (formType != 1463899717) {
                r3.a_2.l("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.length > 0) { "name is empty" }
            // Every character must lie between '!' and '~' inclusive. Space, control characters,
            // DEL and any non-ASCII character throw with the character code and its index.
            for (i in 0 until name.length) {
                val c = name[i]
                if ('!' > c || c >= '\u007f') {
                    throw IllegalArgumentException(
                        ii.a_2.g("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                    )
                }
            }
        }

        /** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed. */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // A denied permission returns -1 straight away, without any app-op check.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // Permissions that j_2.d maps to no app op return 0 right after the permission check.
            val op: String? = androidx.core.app.j_2.d(permission)
            if (op != null) {
                // With no package name on the context, the first package registered for this uid
                // is used. If there is none, the result is -1.
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(uid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    packageName = packagesForUid[0]
                }
                val currentUid = android.os.Process.myUid()
                val currentPackage = context.packageName
                val mode: Int
                // uid and currentUid both come from Process.myUid(). The branch therefore depends
                // only on whether packageName still equals context.packageName, which it stops
                // doing when the getPackagesForUid fallback supplied it.
                if (currentUid == uid && Objects.equals(currentPackage, packageName)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val manager: AppOpsManager = androidx.core.app.k_2.c(context)
                        // On Android Q and above, the op is first checked for the Binder calling
                        // uid. Only if that is allowed is it checked again for this uid with the
                        // package from k_2.b(context), and the second result decides.
                        var opMode = androidx.core.app.k_2.a(manager, op, Binder.getCallingUid(), packageName)
                        if (opMode == AppOpsManager.MODE_ALLOWED) {
                            opMode = androidx.core.app.k_2.a(manager, op, uid, androidx.core.app.k_2.b(context))
                        }
                        mode = opMode
                    } else {
                        mode = androidx.core.app.j_2.c(
                            androidx.core.app.j_2.a(context, AppOpsManager::class.java), op, packageName
                        )
                    }
                } else {
                    mode = androidx.core.app.j_2.c(
                        androidx.core.app.j_2.a(context, AppOpsManager::class.java), op, packageName
                    )
                }
                // Any mode other than MODE_ALLOWED gives -2, which separates an app-op refusal
                // from a denied permission.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return -2
                }
            }
            return 0
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                // Tab and the range from space to '~' are allowed, so values may contain spaces
                // but no other control or non-ASCII characters.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    // The offending value is appended to the message only when ii.a_2.o(name)
                    // returns false.
                    val message = ii.a_2.g("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                            (if (ii.a_2.o(name)) "" else ": $value")
                    throw IllegalArgumentException(message)
                }
            }
        }

        @JvmStatic
        fun checkedAdd(a: Int, b: Int): Int {
            // The sum is computed in 64 bits and compared with its 32-bit truncation.
            // Int.MAX_VALUE + 1 gives 2147483648, which truncates to -2147483648, so it throws.
            val result = a.toLong() + b
            val narrowed = result.toInt()
            if (result != narrowed.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return narrowed
        }

        @JvmStatic
        fun tf.b_2.completeJob() {
            // A context without a Job throws from the !!, and a Job that is not a CompletableJob
            // throws a ClassCastException. Otherwise complete() is called on it.
            val job = this.coroutineContext.get(Job)
            (job!! as CompletableJob).complete()
        }

        @JvmStatic
        fun constrainSize(constraints: Long, size: Long): Long {
            // The width, from the high 32 bits of size, goes to a.a_2.E with the constraint's
            // minimum and maximum width. The height, from the low 32 bits, goes with the minimum
            // and maximum height, and g.a_2.e packs the two results.
            return g.a_2.e(
                a.a_2.E((size shr 32).toInt(), a2.a_2.g(constraints), a2.a_2.e(constraints)),
                a.a_2.E((size and 0xFFFFFFFFL).toInt(), a2.a_2.f(constraints), a2.a_2.d(constraints))
            )
        }

        @JvmStatic
        fun constrainHeight(height: Int, constraints: Long): Int {
            // Passes height with the minimum and maximum height, the same fields constrainSize
            // uses for its low half.
            return a.a_2.E(height, a2.a_2.f(constraints), a2.a_2.d(constraints))
        }

        @JvmStatic
        fun constrainWidth(width: Int, constraints: Long): Int {
            // Passes width with the minimum and maximum width, the same fields constrainSize uses
            // for its high half.
            return a.a_2.E(width, a2.a_2.g(constraints), a2.a_2.e(constraints))
        }

        @JvmStatic
        fun createCoroutine(
            receiver: Continuation<*>,
            completion: Continuation<Any?>,
            block: Function2<*, *, *>
        ): Continuation<*> {
            // A block of type sg.a_2 builds its own continuation through create. Every other block
            // is wrapped by rg.b_2 when the completion context is empty, or by rg.c_2 with that
            // context otherwise.
            if (block is sg.a_2) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return rg.b_2(completion, receiver, block)
            }
            return rg.c_2(completion, context, block, receiver)
        }
    }
}
