/*
 * Exercises the concrete helpers of Utils under Robolectric. It covers font choice and temporary
 * font files, bit and overflow arithmetic, unsigned parsing, paragraph searches, view tag lookup,
 * preferences, context caching, permission checks and supplier wrapping. An anonymous Utils
 * subclass stubs the abstract callbacks so the concrete helpers can be called. The After hook
 * resets a7.f_2.b so each test starts with it null.
 */
package app.util

import android.Manifest.permission.*
import android.app.AppOpsManager
import android.content.*
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsConfiguration
import app.util.Utils.Companion.getConfigValueOrNull
import app.util.Utils.Companion.parseUnsignedLong
import app.util.Utils.Companion.setViewTag
import java.io.*
import m9.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import p2.f_2

@RunWith(RobolectricTestRunner::class)
class UtilsHelpersTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The abstract callbacks are stubbed as no-ops returning null, so only the inherited helpers
     * run.
     */
    private val u = object : Utils() {
        override fun onResponse(response: a7.i_2) {}
        override fun onError(error: Throwable) {}
        override fun createTypefaceFromFont(c: Context, f: k2.f_2, r: android.content.res.Resources, i: Int) = null
        override fun createTypefaceFromFonts(c: Context, f: Array<f_2>, s: Int) = null
    }

    /**
     * Runs after every test, so a value stored in a7.f_2.b by one test cannot leak into the next.
     */
    @After
    fun reset() { a7.f_2.b = null }

    private fun font(ctx: Context, id: Int) = u.createTypefaceFromResource(ctx, ctx.resources, id, "k", 0)
    /**
     * Lists cache-directory entries whose names start with .font; an empty result proves
     * createTypefaceFromResource removed its temporary copy.
     */
    private fun temps() = ctx.cacheDir.list()!!.filter { it.startsWith(".font") }

    @Test
    fun fonts() {
        val a = f_2(700, false); val b = f_2(600, true); val c = f_2(400, true); val d = f_2(400, false)
        // With bold plus italic requested, the (700, false) entry is returned rather than (600,
        // true); with style 0, (400, false) is returned rather than (400, true).
        assertSame(a, u.findBestFont(arrayOf(a, b), Typeface.BOLD or Typeface.ITALIC))
        assertSame(d, u.findBestFont(arrayOf(c, d), 0))
        val e = f_2(300, false)
        // For style 0 the 300 entry is returned ahead of the 500 one, and an empty candidate array
        // yields null rather than throwing.
        assertSame(e, u.findBestFont(arrayOf(e, f_2(500, false)), 0))
        assertNull(u.findBestFont(arrayOf(), 0))
        val t = font(ctx, android.R.drawable.ic_delete)
        // The family name of the returned typeface starts with .font, so the typeface was built
        // from a file written into the cache directory.
        assertTrue(shadowOf(t).fontDescription.familyName.startsWith(".font"))
        // An invalid resource id, or a context whose cache directory does not exist, gives null
        // instead of an exception.
        assertNull(font(ctx, -1))
        assertNull(font(object : ContextWrapper(ctx) { override fun getCacheDir() = File("/nonexistent") }, -1))
        assertEquals(listOf<String>(), temps())
    }

    @Test
    fun numbers() {
        // Worked values: 13 rounds up to 2; -13 gives -1, rounding toward positive; 16 is exactly
        // 2; -1 wraps to 65535; 992 shifted right by 5 leaves 31 in the low five bits.
        assertEquals(listOf(2, -1, 2, 65535, 31), listOf(Utils.ceilDivideBy8(13), Utils.ceilDivideBy8(-13),
            Utils.ceilDivideBy8(16), Utils.mod65536(-1), Utils.extractBits5(992, 5)))
        // 3 shifted into the upper 32 bits is 3 × 2^32 = 12884901888.
        assertEquals(12884901888, Utils.packIntToLong(3))
        assertThrows(ArithmeticException::class.java) { Utils.checkedAdd(Int.MAX_VALUE, 1) }
        assertEquals(UInt.MAX_VALUE, Utils.parseUnsignedInt("4294967295"))
        assertEquals(7u, Utils.parseUnsignedInt("+7"))
        // Values one past UInt.MAX_VALUE, negatives, a lone sign, an empty string and trailing
        // non-digits all give null; a leading plus sign is accepted.
        for (s in listOf("4294967296", "-1", "+", "", "1a")) assertNull(Utils.parseUnsignedInt(s))
        assertEquals(ULong.MAX_VALUE, "18446744073709551615".parseUnsignedLong())
        // One past ULong.MAX_VALUE overflows and yields null instead of wrapping.
        assertNull("18446744073709551616".parseUnsignedLong())
    }

    @Test
    fun paragraphs() {
        val l = listOf(o1.g_2(0, 5, 0, 2), o1.g_2(5, 9, 2, 3), o1.g_2(9, 12, 3, 5))
        // Start 6 falls in the second entry (5..9) and gives 1. Start 12 lies past every entry and
        // gives -4, minus the insertion point 3 minus one. Start 2 gives 0, and an empty list
        // gives -1.
        assertEquals(listOf(1, -4, 0, -1), listOf(Utils.findParagraphIndexByStart(6, l),
            Utils.findParagraphIndexByStart(12, l), Utils.findParagraphIndexByStart(2, l),
            Utils.findParagraphIndexByStart(0, listOf())))
        // The end search uses the second pair: 2 falls in (2, 3) and gives 1, while 5 is past
        // every entry and gives -4.
        assertEquals(listOf(1, -4), listOf(Utils.findParagraphIndexByEnd(2, l), Utils.findParagraphIndexByEnd(5, l)))
    }

    @Test
    fun viewsAndContext() {
        val owner = object : g6.f_2 {}; val own = object : g6.f_2 {}
        val parent = FrameLayout(ctx); val child = FrameLayout(ctx); val leaf = android.view.View(ctx)
        parent.addView(child); child.addView(leaf)
        // A tag on the grandparent is still found from the leaf, so the lookup climbs the parent
        // chain; a tag set on the leaf itself wins.
        parent.setViewTag(owner)
        assertSame(owner, Utils.getViewTagValue(leaf))
        leaf.setViewTag(own)
        assertSame(own, Utils.getViewTagValue(leaf))
        assertNull(Utils.getViewTagValue(android.view.View(ctx)))
        // commit() writes synchronously, so the read through getDefaultPreferences sees the value
        // straight away.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("k", 1).commit()
        assertEquals(1, Utils.getDefaultPreferences(ctx).getInt("k", 0))
        // The order matters. A null argument throws while nothing is cached; passing a wrapper
        // stores its application context, which later null calls return.
        assertThrows(UninitializedPropertyAccessException::class.java) { Utils.ensureAppContext(null) }
        assertSame(ctx, Utils.ensureAppContext(ContextWrapper(ctx)))
        assertSame(ctx, Utils.ensureAppContext(null))
        val key = m1.p_2<String>("k"); val cfg = SemanticsConfiguration()
        cfg.b[key] = "v"
        assertEquals("v", cfg.getConfigValueOrNull(key))
        // A second key instance with the same name is not found, so the lookup does not match keys
        // by name.
        assertNull(cfg.getConfigValueOrNull(m1.p_2<String>("k")))
        val err = System.err; val out = ByteArrayOutputStream()
        // stderr is swapped for a buffer and restored in finally, so a failed assertion cannot
        // leave output redirected for later tests.
        System.setErr(PrintStream(out))
        try { Utils.logSlf4jWarning("w") } finally { System.setErr(err) }
        assertEquals("SLF4J: w", out.toString().trim())
    }

    @Test
    fun permissions() {
        val app = shadowOf(ctx)
        app.grantPermissions(INTERNET, CAMERA)
        app.denyPermissions(RECORD_AUDIO)
        // Granted permissions report 0 and denied ones -1.
        assertEquals(listOf(0, 0, -1), listOf(INTERNET, CAMERA, RECORD_AUDIO).map { Utils.checkSelfPermission(ctx, it) })
        shadowOf(ctx.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_CAMERA, android.os.Process.myUid(), ctx.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, Utils.checkSelfPermission(ctx, CAMERA))
    }

    @Test
    fun suppliers() {
        var n = 0
        val s = object : k_2 { override fun get() = ++n }
        val m = Utils.toSerializable(s)
        // The wrapper calls the plain supplier once and caches the result, so n becomes 1 and both
        // reads return 1; wrapping the wrapper again returns the same object.
        assertEquals(listOf(1, 1), listOf(m.get(), m.get()))
        assertSame(m, Utils.toSerializable(m))
        val ser = object : k_2, Serializable { override fun get() = ++n }
        val l = Utils.toSerializable(ser)
        // A supplier that is already Serializable is wrapped as an l_2 that is also Serializable.
        // It caches too, so n is read once, as 2.
        assertTrue(l is l_2 && l is Serializable)
        assertEquals(listOf(2, 2), listOf(l.get(), l.get()))
        assertSame(l, Utils.toSerializable(l))
    }
}
