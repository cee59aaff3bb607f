/*
 * Robolectric tests for pointer hit paths and dispatch order, per-pointer input history, placement
 * callbacks, motion-event resend, pointer-change checks and layout constraints. Hit paths are
 * recorded with onPointerInput and rendered by tree() as target index, pointer ids and children,
 * so assertions show which nodes survive a dispatch. Targets log their name, the first letter of
 * the pass and the pointer ids they saw, which fixes the order of passes across the tree.
 * Positions and sizes are two 32-bit values packed into a Long, high half first.
 */
package pointer

import android.view.MotionEvent.*
import androidx.compose.ui.platform.AndroidComposeView
import app.adapter.shared.DelegatingHandler
import app.tasks.TaskRunner
import app.util.Utils
import com.smaato.sdk.core.remoteconfig.global.e_2
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import coords.CoordinateSink
import core.PointerEventBatch
import defaults.DefaultValue
import f1.l_2
import input.LayoutInput
import layout.RootLayoutCoordinates
import nodes.LayoutNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import shared.InputBatch
import state.StateHolder
import vectors.NodeList

@RunWith(RobolectricTestRunner::class)
class PointerAndLayoutTest {
    private val log = ArrayList<String>()
    private fun t(n: String) = object : PointerTargetNode {
        override fun onPointerEvent(changes: Map<PointerKey, l_2>, pass: PointerPass) {
            log += "$n${pass.name[0]}" + changes.keys.joinToString("") { "${it.value}" }
        }
    }
    private val tn = "ABCD".map { t("$it") }
    private val h = DelegatingHandler(RootLayoutCoordinates())
    private val root get() = h.secondary as e_2
    /**
     * Reads only the first c.size slots, since the backing array can be longer.
     */
    private fun e_2.kids() = c.content.take(c.size).map { it as HitNode }
    private fun e_2.tree(): String = kids().joinToString(",") {
        "${tn.indexOf(it.modifierNode)}${it.pointerIds.map { k -> k.value }}(${it.tree()})"
    }
    private fun batch(vararg p: Pair<Long, Boolean>) = PointerEventBatch(LinkedHashMap(p.associate { PointerKey(it.first) to l_2(0, it.second, true) }))

    /**
     * Pointer 1 hits A then B, pointer 2 hits A then C, pointer 3 hits D.
     */
    private fun paths() {
        h.onPointerInput(1, tn.slice(0..1))
        h.onPointerInput(2, tn.slice(0..2 step 2))
        h.onPointerInput(3, tn.slice(3..3))
    }

    @Test
    fun pointerInput() {
        paths()
        paths()
        // Recording the same paths twice merges them: A holds pointers 1 and 2 once, with B and C
        // below.
        assertEquals("0[1, 2](1[1](),2[2]()),3[3]()", root.tree())
        assertTrue(h.processPointerEvent(batch(1L to true), false))
        assertEquals("AI1 BI1 BM1 AM1 AF1 BF1".split(" "), log)
    }

    @Test
    fun dispatchRules() {
        paths()
        assertTrue(h.processPointerEvent(batch(1L to true, 2L to false, 3L to true), false))
        assertEquals("AI12 BI1 BM1 CI2 CM2 AM12 DI3 DM3 AF12 BF1 CF2 DF3".split(" "), log)
        assertEquals("0[1](1[1]()),3[3]()", root.tree())
        assertFalse(root.kids()[1].isIn)
        log.clear()
        // A dispatch without pointer 1 drops A's subtree.
        assertTrue(h.processPointerEvent(batch(3L to true), false))
        assertEquals("DI3 DM3 DF3".split(" "), log)
        assertEquals("3[3]()", root.tree())
        h.onPointerInput(3, tn.slice(3..3))
        log.clear()
        // An unknown id is not dispatched and returns false; the re-recorded D node is in again.
        assertFalse(h.processPointerEvent(batch(9L to true), false))
        assertTrue(log.isEmpty())
        assertTrue(root.kids()[0].isIn)
    }

    /**
     * x's float bits go to the high 32 bits and y's to the low 32.
     */
    private fun p(x: Int, y: Int) = (x.toFloat().toRawBits().toLong() shl 32) or y.toFloat().toRawBits().toLong()
    /**
     * Feeds one input for pointer 1 whose next position argument is pos + 1 and returns the stored
     * previous uptime, position and down flag.
     */
    private fun d_2.states(up: Long, pos: Long, down: Boolean) = buildLayoutStates(
        InputBatch(listOf(LayoutInput(1, up, pos, pos + 1, down, 1f, 1, listOf()))), AndroidComposeView(getApplication())
    ).states.values.single().run { listOf(previousUptime, previousPosition, previousDown) }

    @Test
    fun layoutStates() {
        val s = d_2(16)
        // First input: previous equals the current uptime and position, with down false.
        assertEquals(listOf(10L, p(1, 2), false), s.states(10, p(1, 2), true))
        // While down, previous comes from the last input, including its pos + 1 position.
        assertEquals(listOf(10L, p(1, 2) + 1, true), s.states(20, p(3, 4), true))
        // An input sent with false still reports the earlier down input as previous.
        assertEquals(listOf(20L, p(3, 4) + 1, true), s.states(30, p(5, 6), false))
        // After that input the history is gone, so this one starts fresh like the first.
        assertEquals(listOf(40L, p(7, 8), false), s.states(40, p(7, 8), true))
    }

    private val placed = ArrayList<Int>()
    /**
     * Marks the node pending, gives it one callback that records id, and installs kids as children
     * in the array of a NodeList from d_2(20).
     */
    private fun LayoutNode.n(id: Int, vararg kids: LayoutNode) = apply {
        placementPending = true
        placementCallbacks = NodeList().apply {
            content = arrayOf(Pair(RootLayoutCoordinates(), CoordinateSink { placed += id }))
            size = 1
        }
        children().content = (d_2(20).delegate as NodeList).content.also { kids.copyInto(it as Array<LayoutNode?>) }
        children().size = kids.size
    }

    @Test
    fun placement() {
        val leaf = LayoutNode().n(2)
        val tree = LayoutNode().n(1, leaf)
        d_2.dispatchPlacement(tree)
        // The parent is placed before its child and both pending flags are cleared.
        assertEquals(listOf(1, 2), placed)
        assertFalse(tree.placementPending || leaf.placementPending)
        assertSame(DefaultValue.INSTANCE, (d_2(0).delegate as StateHolder).value)
    }

    @Test
    fun placementSkips() {
        val kids = arrayOf(LayoutNode(2).n(2), LayoutNode(3, false).n(3), LayoutNode(3, true, true).n(4),
            LayoutNode(3, true, false, true).n(5, LayoutNode().n(6)))
        d_2.dispatchPlacement(LayoutNode().n(1, *kids))
        // None of the four constructor variants fires its own callback, only the last one's child
        // 6 does, yet all four lose their pending flag.
        assertEquals(listOf(1, 6), placed)
        assertFalse(kids.any { it.placementPending })
    }

    private fun resend(action: Int, tool: Int = TOOL_TYPE_FINGER): List<Int> {
        val v = AndroidComposeView(getApplication())
        // One-pointer event with down time 0 and event time 5; g0 supplies the 7 seen in the
        // resent event.
        v.f0 = obtain(0, 5, action, 1, arrayOf(PointerProperties().apply { toolType = tool }), arrayOf(PointerCoords()), 0, 0, 1f, 1f, 0, 0, 0, 0)
        v.g0 = 7
        TaskRunner(v, 2).run()
        // Encodes each sent event as action * 100 + event time.
        return v.sent.map { it.action * 100 + it.eventTime.toInt() }
    }

    @Test
    fun resendMove() = assertEquals(listOf(ACTION_MOVE * 100 + 7), resend(ACTION_MOVE))

    @Test
    fun resendRules() {
        // A mouse hover enter is resent as a hover move; up events from finger or mouse and hover
        // exit send nothing.
        assertEquals(listOf(ACTION_HOVER_MOVE * 100 + 7), resend(ACTION_HOVER_ENTER, TOOL_TYPE_MOUSE))
        assertTrue((resend(ACTION_UP) + resend(ACTION_UP, TOOL_TYPE_MOUSE) + resend(ACTION_HOVER_EXIT, TOOL_TYPE_MOUSE)).isEmpty())
    }

    private fun ch(x: Int, y: Int, d: Boolean = false, g: Boolean = false, h: Int = 1, b: Boolean = false) = l_2(p(x, y), d, g, h, b)

    @Test
    fun pointerChecks() = with(Utils) {
        val used = ch(0, 0, g = true, b = true)
        // With g set changedToUp is true; adding b makes it false while the IgnoringConsumption
        // form stays true; d alone counts as a down, d with g does not.
        assertEquals(listOf(true, false, true, true, false), listOf(ch(0, 0, g = true).changedToUp(), used.changedToUp(),
            used.changedToUpIgnoringConsumption(), ch(0, 0, true).changedToDownIgnoringConsumption(), ch(0, 0, true, true).changedToDownIgnoringConsumption()))
        val size = (100L shl 32) or 50
        // Width 100, height 50: (100, 50) still counts as inside, while 101, -1 or 51 fall
        // outside.
        assertEquals(listOf(false, true, true, true),
            listOf(ch(100, 50), ch(101, 0), ch(-1, 0), ch(0, 51)).map { it.isOutOfBoundsPoint(size) })
        // Padding of 10 by 5 widens the area to x in -10..110 and y in -5..55, but h = 2 makes a
        // point out of bounds even inside it.
        assertEquals(listOf(false, false, true, true, true),
            listOf(ch(110, 55), ch(-10, -5), ch(111, 0), ch(0, 56), ch(105, 0, h = 2)).map { it.isOutOfBoundsWithPadding(size, p(10, 5)) })
        val r = p(3, 3)
        val o = p(3, 4)
        // Corners count as circular only when all four radii are equal and each has equal x and y.
        assertEquals(listOf(true, false, false), listOf(t0.e_2(r, r, r, r), t0.e_2(r, r, r, o), t0.e_2(o, o, o, o)).map { it.hasCircularCorners() })
    }

    /**
     * Lists the four values in constraintsOf's argument order, as the last check in
     * constraintRules confirms.
     */
    private fun Long.bounds() = listOf(a2.a_2.g(this), a2.a_2.e(this), a2.a_2.f(this), a2.a_2.d(this))

    @Test
    fun constraints() = with(Utils) {
        val c = constraintsOf(10, 50, 0, 40)
        // Widths clamp to 10..50, so 60 becomes 50 and 5 becomes 10; height 41 clamps to 40.
        assertEquals(listOf(50, 10, 20, 40), listOf(60, 5, 20).map { constrainWidth(it, c) } + constrainHeight(41, c))
        // The packed size 60x50 clamps to 50x40.
        assertEquals((50L shl 32) or 40, constrainSize(c, (60L shl 32) or 50))
    }

    @Test
    fun constraintRules() = with(Utils) {
        val bad = IllegalArgumentException::class.java
        // Max below min, a height range of 3..2 and a negative min are all rejected.
        assertEquals("maxWidth(5) must be >= than minWidth(10)", assertThrows(bad) { constraintsOf(10, 5, 0, 0) }.message)
        assertThrows(bad) { constraintsOf(0, 0, 3, 2) }
        assertThrows(bad) { constraintsOf(-1, 0, 0, 0) }
        val m = Int.MAX_VALUE
        // Offsetting by -20 lowers max 50 to 30 and clamps min 10 at 0.
        assertEquals(listOf(0, 30, 0, 0), offsetConstraints(-20, 0, constraintsOf(10, 50, 0, 0)).bounds())
        // Finite bounds grow by the offset, 0 to 5 and 1 to 4, while Int.MAX_VALUE stays
        // unbounded.
        assertEquals(listOf(5, m, 4, m), offsetConstraints(5, 3, constraintsOf(0, m, 1, m)).bounds())
        // With 2 only the height limit 40 is kept; with 10 both limits become unbounded.
        assertEquals(listOf(0, m, 0, 40), constraintsWithDefaults(30, 40, 2).bounds())
        assertEquals(listOf(0, m, 0, m), constraintsWithDefaults(30, 40, 10).bounds())
        assertEquals(listOf(7, 100000, 3, 100), constraintsOf(7, 100000, 3, 100).bounds())
    }
}
