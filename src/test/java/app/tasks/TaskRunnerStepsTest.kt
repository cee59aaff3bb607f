/*
 * Robolectric tests that post TaskRunner objects with various targets and type numbers to the main
 * looper, then check the side effects on ad views, MRAID scripts, layout waiters, pagers, auto
 * scrolling, callbacks, the runner activity and the task scheduler. Results are collected in the
 * log list, and the paused looper clock is advanced by hand so that timed work runs in a fixed
 * order.
 */
package app.tasks

import android.os.Handler
import android.os.Looper.getMainLooper
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.lifecycle.a0_2
import androidx.viewpager.widget.ViewPager
import com.yoyogames.runner.RunnerJNILib as J
import controls.*
import countdown.*
import java.util.concurrent.*
import java.util.logging.*
import mraid.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.TrumduProjects.CartonHomeDefense.*
import scheduling.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnerStepsTest {
    private val a = buildActivity(android.app.Activity::class.java).setup().get()
    private val log = mutableListOf<Any?>()

    // Advances the paused main looper's clock and runs every message due within that span.
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    // Posts rather than runs, so the runner executes on the main looper; idling ms then lets
    // delayed follow-up work run as well.
    private fun go(t: Any?, type: Int, ms: Long = 0) {
        Handler(getMainLooper()).post(TaskRunner(t, type))
        idle(ms)
    }

    // Uses inline placement, sms as the only feature and one extra script, matching the script
    // sequence mraidReloadAndReady expects.
    private fun ctl(b: MraidBridge = MraidBridge(WebView(a))) = MraidController(b, "inline", listOf("sms"), "mraid.R();")

    private fun <T : View> shown(v: T) = v.also { a.setContentView(it) }

    @Test fun adViewTimers() {
        val v = shown(View(a))
        val p = MraidPresenter(ctl(), true, 1f) { log += "close" }
        p.closeControl = object : CloseProgressControl {
            override fun updateProgress(p: Float, s: Int, t: Int) { log += p to s }
            override fun onTimerComplete() { log += "done" }
        }
        // While the view is invisible, a second passes with no progress logged.
        v.visibility = View.INVISIBLE
        go(ProgressTimer(TimerOwner(p), 5000, v), 22, 1000)
        assertEquals(0, log.size)
        v.visibility = View.VISIBLE; idle(6000)
        // After the full 5 s, the last entries are 100 at 5, done and close, and every second from
        // 0 to 5 appears among the updates.
        assertEquals(listOf(100f to 5, "done", "close"), log.takeLast(3))
        assertEquals((0..5).toList(), log.dropLast(2).map { (it as Pair<*, *>).second }.distinct())
        log.clear()
        val box = shown(FrameLayout(a))
        val w = View(a).also { box.addView(it) }
        val c = CloseControl(w, box); val c0 = CloseControl(View(a), null)
        // c has a parent and is expected to fade to alpha 0 and be detached; c0 has no parent and
        // keeps alpha 1; both end not visible.
        go(c, 21, 500); go(c0, 21)
        assertTrue(w.alpha == 0f && w.parent == null && c0.view!!.alpha == 1f)
        assertFalse(c.visible || c0.visible)
        val d = DelayedAction { log += 1 }.apply { pending = true }; go(d, 23)
        assertFalse(log != listOf(1) || d.pending)
        // Skip 1 expects a final update of 100 to 0 followed by fin, while skip 0 expects only
        // that update last; both start at 1 to 5 and end GONE.
        for (skip in 1 downTo 0) {
            log.clear()
            val cv = shown(CountdownView(a, 5000, skip.toFloat()))
            cv.progressControl = CountdownProgress { p, s -> log += p to s }
            cv.countdownListener = CountdownListener { log += "fin" }
            go(cv, 27, 6000)
            assertEquals(1 to 5, log[0])
            assertEquals(listOf(100 to 0, "fin").take(1 + skip), log.takeLast(1 + skip))
            assertEquals(View.GONE, cv.visibility)
        }
    }

    @Test fun mraidReloadAndReady() {
        val w = WebView(a); val c = ctl(MraidBridge(w))
        val p = ads.AdPresenter(MraidAdView(a, c))
        c.content = ""; go(p, 18)
        // Empty content loads nothing, and neither does a destroyed controller; once it is no
        // longer destroyed, x is loaded into the WebView.
        c.content = "x"; c.destroyed.set(true); go(p, 18)
        assertNull(shadowOf(w).lastLoadDataWithBaseURL)
        c.destroyed.set(false); go(p, 18)
        assertEquals("x", shadowOf(w).lastLoadDataWithBaseURL.data)
        val b = object : MraidBridge(w) { override fun evaluateScript(js: String) { log += js } }
        val m = ctl(b); go(m, 19)
        val s = b.screenMetrics.size
        // Expects the ready sequence in this order, each call prefixed with mraid. and ended with
        // ;, with the screen size taken from the bridge metrics.
        assertEquals("setPlacementType(\"inline\") setScreenSize(${s.width},${s.height}) setSupportedFeatures([\"sms\"]) R() fireReadyEvent()"
            .split(" ").map { "mraid.$it;" }, log)
        log.clear(); m.orientation = 2; go(m, 19)
        assertEquals("mraid.setCurrentAppOrientation('landscape');", log[1])
    }

    @Test fun layoutWaitPagerAndAutoScroll() {
        val vs = Array(3) { View(a) }; vs[0].layout(0, 0, 1, 1)
        go(layout.LayoutWaiter(vs) { log += 1 }, 20)
        // The waiter must not fire after two pre-draws on vs[1]; it is expected to log 1 only
        // after vs[2] dispatches.
        for (i in 1..2) vs[1].viewTreeObserver.dispatchOnPreDraw()
        assertEquals(0, log.size)
        vs[2].viewTreeObserver.dispatchOnPreDraw()
        val pg = ViewPager(a)
        pg.listeners += ViewPager.OnPageChangeListener { log += it to pg.items.size }
        pg.adapter = object : ViewPager.PagerAdapter() {
            override fun getCount() = 3
            override fun instantiateItem(c: ViewGroup, p: Int): Any = p
            override fun destroyItem(c: ViewGroup, p: Int, o: Any) {}
        }
        pg.setScrollState(1); go(pg, 4)
        // Expects two listener calls, with 1 then 0 and no items yet, and then pages 0 and 1
        // instantiated.
        assertEquals(listOf(1, 1 to 0, 0 to 0, 0, 1), log + pg.items.keys)
        log.clear()
        val lv = shown(object : ListView(a) {
            override fun onTouchEvent(e: MotionEvent) = true.also { log += e.action }
            override fun scrollListBy(y: Int) { log += y }
            // Downward scrolling stays possible only until five entries are logged, which ends the
            // scroll run.
            override fun canScrollList(d: Int) = log.size < 5 && d == 1
        })
        val s = scrolling.AutoScroller(lv).apply { isAnimating = true; needsReset = true; needsCancel = true; scroller.targetVelocity = 2f }
        go(s, 99)
        // Expects one cancel event, then scroll steps of 0, 1, 3 and 5.
        assertEquals(listOf(MotionEvent.ACTION_CANCEL, 0, 1, 3, 5), log)
        log.clear(); idle(1000)
        s.isAnimating = true; s.scroller.stopTime = 1
        // Run directly after stopTime, the runner is expected to end the animation without
        // touching the list.
        TaskRunner(s, 99).run()
        assertFalse(s.isAnimating || log.size > 0)
    }

    @Test fun lifecycleAndCallbacks() {
        val l = a0_2().apply { f = "v" }; go(l, 3)
        assertTrue(l.value == "v" && l.f === a0_2.k)
        go(DeferredUpdater { log += it }, 0); go(loaders.LoaderOwner { log += 1 }, 16); go(results.ResultHandler { log += it }, 28)
        val w = WebView(a); go(content.ContentLoader(w, "about:blank"), 26)
        // Expects the three handlers to log 0, 1 and null in turn, and the content loader to load
        // its URL.
        assertEquals(listOf(0, 1, null, "about:blank"), log + shadowOf(w).lastLoadedUrl)
    }

    @Test fun gameRunner() {
        val r = buildActivity(RunnerActivity::class.java).setup().get()
        val rp = RunnerActivity.refreshRatePending.apply { set(true) }
        go(Display.Mode(7, 1, 1, 59.94f), 5)
        assertEquals(listOf(60, 7, false), listOf(J.mCurrentRefreshRate, r.window.attributes.preferredDisplayModeId, rp.get()))
        J.mCurrentRefreshRate = 0; go(r, 6)
        val h = ValueHandler(); val v = intArrayOf(1)
        go(v, 7); r.setValueHandler(h); go(v, 7); h.isEnabled = false; go(v, 7)
        // Three posts of one array: with no handler, with an enabled handler, and with a disabled
        // one; expects one pending update applied and a single delivery.
        assertEquals(listOf(1, v), listOf(r.pendingUpdatesApplied) + h.received)
    }

    @Test fun taskScheduler() {
        // Records each Runnable it receives instead of running it.
        val ex = object : ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, SynchronousQueue()) { override fun execute(r: Runnable) { log += r } }
        val s = TaskScheduler(Backend(ex)); val q = TaskQueue(s, "q")
        // Scheduled out of due order with 3, 0 and 1 ms delays; each returns -1, so each runs only
        // once.
        for ((n, ns) in listOf("c" to 3_000_000L, "a" to 0L, "b" to 1_000_000L)) q.schedule(Task(n) { log += n; -1 }, ns)
        val lg = TaskScheduler.logger
        val lh = object : StreamHandler() { override fun publish(r: LogRecord) { log += r.message[2] } }
        lg.level = Level.FINE; lg.addHandler(lh); go(s, 17)
        lg.removeHandler(lh); lg.level = null
        // Expects runs in due order a, b, c, each between two log records whose third characters
        // are s and f.
        assertEquals("abc".flatMap { listOf('s', "$it", 'f') }, log)
        log.clear(); q.schedule(Task("x") { error("boom") })
        val r = TaskRunner(s, 17)
        // A throwing task lets IllegalStateException escape run, and the runner is expected to
        // have been handed to the executor.
        assertThrows(IllegalStateException::class.java) { r.run() }
        assertEquals(listOf(r), log)
        go(Runnable { throw IllegalStateException("x") }, 1)
        // Expects the thrown exception to be logged exactly once under the Executor tag.
        assertEquals("x", org.robolectric.shadows.ShadowLog.getLogsForTag("Executor").single().throwable.message)
    }
}
