/*
 * Runs composable helpers from Utils against v_2, a fake composer pre-filled with locals, whose
 * record list captures each emitted node as a list headed by a tag such as box, icon or player.
 * last() fetches the newest record with a given tag. The tests pass different default masks and
 * check which argument values reached the node. Restart scopes kept in c.scopes are invoked again
 * to check recomposition.
 */
package e0

import app.util.Utils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
import androidx.compose.ui.platform.a1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.functions.Function0
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {
    private val c = v_2().apply {
        locals[a1_2.e] = object : a2.b_2 {}
        locals[a1_2.k] = a2.i_2.Ltr
        locals[a1_2.o] = object : androidx.compose.ui.platform.f2_2 {}
    }
    private val f = p0.a_2.f
    private val pad = w.b0_2(1f, 2f, 3f, 4f)
    private val painter = object : x0.a_2() {}
    private val click = object : Function0<Unit> { override fun invoke() {} }
    /**
     * Puts the raw bits of v in both halves of a Long, so dp(3f) carries 3f's bits twice.
     */
    private fun dp(v: Float) = (v.toRawBits().toLong() shl 32) or v.toRawBits().toLong()
    private fun last(k: String) = c.record.last { it is List<*> && it[0] == k } as List<Any?>

    /**
     * m is the default mask. In the cases below bit 0 replaces the alignment with p0.a_2.h and bit
     * 1 replaces the padding with 8 on every side.
     */
    private fun box(a: p0.d_2?, p: w.b0_2?, m: Int): List<Any?> {
        Utils.paddedBox(a, p, c, m).invoke(null, c, 0)
        return last("box")
    }

    @Test
    fun paddedBox() {
        // Mask 3 with both arguments null gives the default alignment p0.a_2.h and padding of 8 on
        // all four sides.
        val d = box(null, null, 3)
        assertEquals(p0.a_2.h, d[1])
        val p = d[2] as w.b0_2
        assertEquals(listOf(8f, 8f, 8f, 8f), listOf(p.start, p.top, p.end, p.bottom))
        assertEquals(listOf("box", f, pad), box(f, pad, 0))
        assertEquals(listOf("box", p0.a_2.h, pad), box(f, pad, 1))
        assertSame(f, box(f, pad, 2)[1])
    }

    /**
     * Returns maxWidth from the constraints object recorded at position 3 of the newest icon node.
     */
    private fun icon(size: Long, mask: Int): Float {
        Utils.clickableImage(painter, click, null, false, "x", 5L, size, dp(3f), null, 9L, c, 0, mask)
        return (last("icon")[3] as w.i0_2).maxWidth
    }

    @Test
    fun clickableImage() {
        // With size 0 and mask 0x3cc the width is 40, the default applied by the helper.
        assertEquals(40f, icon(0L, 0x3cc), 0f)
        assertEquals(listOf("icon", painter, "x"), last("icon").take(3))
        // The newest restart scope holds a b0_2 carrying the resolved values; calling it
        // recomposes, which records a useNode after the earlier createNode.
        val r = c.scopes.last().d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2
        assertEquals(listOf(true, dp(40f), dp(40f), 0L), listOf(r.enabled, r.size, r.contentSize, r.border))
        assertSame(p0.h.b, r.modifier)
        assertTrue("createNode" in c.record)
        r(c, 0)
        assertTrue("useNode" in c.record)
        // With mask 0x84 the width is the size passed in (7), and with 0x44 it is the third dp
        // argument (3).
        assertEquals(7f, icon(dp(7f), 0x84), 0f)
        assertEquals(3f, icon(dp(7f), 0x44), 0f)
    }

    @Test
    fun vastLinearAdContent() {
        val ad = h(MutableStateFlow(a0_2(true)), MutableStateFlow(true), MutableStateFlow(s_2()), null, null)
        val seen = ArrayList<Any?>()
        // The mute slot records its flags, then calls its click callback and its change callback
        // with false; ad.events later shows these as "muteClick" and "onMuteChange false".
        val mute = ah.q_2 { _, show, m, k, ch, _, _ ->
            seen.addAll(listOf(show, m)); (k as () -> Unit)(); (ch as (Any?) -> Unit)(false)
        }
        val skip = ah.q_2 { _, v, p, set, _, _, _ -> seen.addAll(listOf(v, p)); (set as (Any?) -> Unit)(a0_2(false)) }
        val bar = ah.o_2 { _, _, p, _, _ -> seen.add(p) }
        val priv = ah.p_2 { _, _, a, b, _, _ -> a(); b() }
        fun run(q: ah.q_2?, s: ah.q_2?, p: ah.p_2?) =
            Utils.vastLinearAdContent(ad, click, p0.h.b, q, bar, p, s, null, null, c, 0)
        run(mute, skip, priv)
        // The slot table is snapshotted before the player callback and the restart scope run, so
        // the assertion shows recomposition adds or drops no slots.
        val slots = c.slots.toList()
        (last("player")[6] as (Any?) -> Unit)(true)
        c.scopes.last().d!!(c, 0)
        assertEquals(slots, c.slots)
        // The skip slot's setter stored a0_2(false), and the player node picked it up as its
        // fourth argument.
        assertEquals(a0_2(false), last("player")[3])
        val m = m_2.a
        // Expected order of values seen by the mute, skip and bar slots across the first
        // composition and the recomposition.
        assertEquals(listOf(false, m, true, true, m, true, m, true, true, m), seen)
        assertEquals(listOf("muteClick", "onMuteChange false", "onVastPrivacyIconDisplayed", "onVastPrivacyIconClick"), ad.events.take(4))
        seen.clear()
        // With the mute, skip and privacy slots null, only the bar slot still runs and sees m_2.a
        // once.
        run(null, null, null)
        assertEquals(listOf(m), seen)
    }
}
