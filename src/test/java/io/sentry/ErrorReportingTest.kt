/*
 * Exercises error-reporting internals: properties-file loading, server URL building, cache
 * cleanup, replay restoration from an unfinished segment on disk, root-view listeners, screenshot
 * ticks, breadcrumb clearing and log batching. Most background jobs are reached through
 * TypedTaskRunnable or TaskRunner with an integer selector, so run(t, k) executes job k on target
 * t synchronously. Everything passed to Options.logger is kept as "LEVEL message" strings in logs,
 * which several tests compare exactly.
 */
package io.sentry

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import app.adapter.shared.DelegatingHandler
import app.tasks.TaskRunner
import app.util.Utils
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import io.bidmachine.media3.exoplayer.drm.TypedTaskRunnable
import io.sentry.android.core.internal.modules.a_2
import io.sentry.android.replay.RecorderCallback
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.capture.b_2
import io.sentry.android.replay.r_2
import io.sentry.android.replay.util.g_2
import io.sentry.android.replay.y_2
import io.sentry.cache.g_2 as Scope
import io.sentry.logger.b_2 as Logs
import java.io.File
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorReportingTest {
    @get:Rule val tmp = TemporaryFolder()
    private val logs = ArrayList<String>()
    private val o = Options().apply {
        logger = object : q2_2 {
            override fun d(level: k5_2, throwable: Throwable?, message: String, vararg args: Any?) {
                logs += "$level $message"
            }
        }
    }
    private fun run(t: Any?, k: Int) = TypedTaskRunnable(t, k).run()

    @Test fun configFile() {
        val f = tmp.newFile().apply { writeText("dsn=x") }
        fun load(p: String) = DelegatingHandler(0, p, o.logger).loadProperties()
        assertEquals("x", load(f.path)!!["dsn"])
        // A missing file and a directory both give null without logging. Only the readable-looking
        // but failing path below logs an error, with the format string left unfilled.
        assertNull(load(f.path + "x"))
        assertNull(load(tmp.root.path))
        assertEquals(0, logs.size)
        assertNull(load("/proc/self/mem"))
        assertEquals("ERROR Failed to load Sentry configuration from file: %s", logs.single())
    }

    @Test fun serverUrl() {
        fun url(u: String?) = DelegatingHandler(u, null as HashMap<*, *>?).primary.toString()
        assertEquals("http://127.0.0.1/api/1/", url("http://127.0.0.1/api/1/"))
        // A null URL and an unsupported scheme both throw IllegalArgumentException, each with its
        // own message.
        for ((u, m) in listOf(null to "url is required", "zz://h" to "Failed to compose the Sentry's server URL."))
            assertEquals(m, assertThrows(IllegalArgumentException::class.java) { url(u) }.message)
    }

    @Test fun cacheCleanup() {
        // l4_2.f is overridden for this test and restored in finally so later tests see the
        // original value.
        val now = l4_2.f
        try {
            l4_2.f = 1_000_000
            val d = tmp.newFolder()
            val old = File(d, "a").apply { mkdir(); File(this, "x").writeText(""); setLastModified(600_000) }
            val kept = File(d, "b").apply { writeText(""); setLastModified(800_000) }
            // Measured from 1_000_000, directory a is 400_000 old and file b 200_000. Only a is
            // removed, together with the file inside it, and running the job on b itself leaves b
            // in place.
            run(d, 12)
            run(kept, 12)
            assertFalse(old.exists())
            assertTrue(kept.exists())
        } finally {
            l4_2.f = now
        }
    }

    private val id = "ab".repeat(16)
    private val seg = listOf(
        "config.height=8", "config.width=6", "config.frame-rate=4", "config.bit-rate=9", "segment.id=3",
        "segment.timestamp=1970-01-01T00:00:10.000Z", "replay.type=SESSION"
    )
    private lateinit var dir: File

    /**
     * Builds the on-disk layout the restore job reads: scope-cache/replay.json with the quoted id,
     * then replay_<id> holding .ongoing_segment and frames named by millisecond timestamps. It
     * returns the id passed to g, or null if g was never called.
     */
    private fun restore(hub: Hub?, lines: List<String> = seg, frames: Boolean = true, rid: String = id): String? {
        val root = tmp.newFolder()
        o.cacheDirPath = root.path
        o.scopeObserver = Scope(o)
        File(root, "scope-cache").apply { mkdir() }.resolve("replay.json").writeText("\"$rid\"")
        dir = File(root, "replay_$rid").apply { mkdir() }
        File(dir, ".ongoing_segment").writeText(lines.joinToString("\n"))
        // Frames are written out of order (12000, 10000, 11000), so the restore has to sort them.
        if (frames) for (t in listOf(12, 10, 11)) File(dir, "${t}000.jpg").writeText("")
        var got: String? = null
        run(object : ReplayIntegration(o, hub) {
            override fun g(unfinishedReplayId: String) { got = unfinishedReplayId }
        }, 14)
        return got
    }

    @Test fun replayRestore() {
        val hub = Hub()
        assertEquals(id, restore(hub))
        val e = hub.replays.single().first
        // Worked result: segment 3; start 10_000 from the segment timestamp; end 12_250, the last
        // frame at 12_000 plus 250 ms for one frame at frame rate 4; three frames.
        assertEquals(listOf(3L, 10_000L, 12_250L, 3L), listOf(e.segmentId.toLong(), e.start.time, e.end.time, e.frames.size.toLong()))
    }

    @Test fun replayRestoreVariants() {
        val hub = Hub()
        // For a BUFFER replay the segment id is 0 and the start is still 10_000, the earliest
        // frame, even though the timestamp now says 5 seconds.
        assertEquals(id, restore(hub, seg.map { it.replace("SESSION", "BUFFER").replace(":10", ":05") }))
        val e = hub.replays.single().first
        assertEquals(listOf(0L, 10_000L, 12_250L), listOf(e.segmentId.toLong(), e.start.time, e.end.time))
        // Without a hub the unfinished id is still reported.
        assertEquals(id, restore(null))
        // A missing height value, a non-numeric width, a missing replay.type line, or no frames at
        // all each give "" and remove the replay directory.
        for (bad in listOf(listOf("config.height") + seg.drop(1), seg.map { it.replace("=6", "=x") }, seg - seg[6], null)) {
            assertEquals("", restore(hub, bad ?: seg, bad != null))
            assertFalse(dir.exists())
        }
        assertEquals("", restore(hub, rid = "0".repeat(32)))
        assertEquals(1, hub.replays.size)
    }

    @Test fun modulesAndRootViewsSpy() {
        val ctx = RuntimeEnvironment.getApplication()
        val loader = a_2(ctx)
        run(loader, 13)
        assertEquals(emptyMap<String, String>(), loader.a())
        val seen = ArrayList<Boolean>()
        // The first spy reports true when the view is added and false when it is removed; the
        // second, with b already set, adds nothing.
        run(r_2().apply { listeners += { _, added -> seen += added } }, 15)
        run(r_2().apply { b.set(true); listeners += { _, _ -> seen += false } }, 15)
        val wm = ctx.getSystemService(WindowManager::class.java)!!
        val v = View(ctx)
        wm.addView(v, WindowManager.LayoutParams())
        wm.removeViewImmediate(v)
        assertEquals(listOf(true, false), seen)
    }

    @Test fun screenshotTick() {
        val shots = ArrayList<Bitmap?>()
        val rec = ScreenshotRecorder(o, RecorderCallback { shots += it })
        rec.j = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        rec.o.set(true)
        val w = y_2().apply { k = rec }
        // Each tick depends on the flags set before it. The first logs an invalid root view, and
        // the second, after rec.m is set, logs a pause. Only the third, after rec.n is cleared and
        // sessionReplay.l is set, hands rec.j to the callback.
        run(w, 16)
        rec.m.set(true)
        run(w, 16)
        rec.n.set(false)
        o.sessionReplay.l = true
        run(w, 16)
        assertEquals(listOf(rec.j), shots)
        assertEquals(listOf("DEBUG Root view is invalid, not capturing screenshot", "DEBUG ScreenshotRecorder is paused, not capturing screenshot"), logs)
    }

    @Test fun breadcrumbsClearAndLogClose() {
        o.cacheDirPath = tmp.root.path
        val f = tmp.newFolder("scope-cache").resolve("breadcrumbs.json").apply { writeText("[{}]") }
        // Job 17 rewrites breadcrumbs.json to an empty array. When the cache path points beneath a
        // regular file the rewrite fails and only an error is logged.
        run(Scope(o), 17)
        assertEquals("[]", f.readText())
        o.cacheDirPath = f.resolve("x").path
        run(Scope(o), 17)
        assertEquals("ERROR Failed to clear breadcrumbs from file queue", logs.single())
        val p = Logs(o) {}
        // Job 18 shuts down the executor p.d.
        run(p, 18)
        assertTrue(p.d.isTerminated)
    }

    @Test fun replayCallbacks() {
        var n = 0
        // Each selector from 9 through 14 calls the wrapped lambda exactly once.
        for (t in 9..14) TaskRunner(b_2 { n++ }, t).run()
        assertEquals(6, n)
    }

    @Test fun logBatches() {
        val sent = ArrayList<Int>()
        val p = Logs(o) { sent += it.size }
        repeat(250) { p.c.add(it) }
        TaskRunner(p, 15).run()
        // From 250 queued items one run sends two full batches of 100 and leaves a task scheduled
        // for the rest.
        assertEquals(listOf(100, 100), sent)
        (p.d.queue.single() as Runnable).run()
        // Running that task sends the remaining 50 and schedules another, so the queue still holds
        // one; shutdownNow stops it so it cannot run after the test.
        assertEquals(listOf(100, 100, 50), sent)
        assertEquals(1, p.d.queue.size)
        p.d.shutdownNow()
    }

    @Test fun randomUuid() {
        val all = List(64) { Utils.randomUuidString() }
        // Each id is 32 lowercase hex digits with no dashes, with 4 at position 12 and one of 8,
        // 9, a or b at position 16.
        all.forEach { assertTrue(it, it.matches(Regex("[0-9a-f]{12}4[0-9a-f]{3}[89ab][0-9a-f]{15}"))) }
        assertEquals(64, all.toSet().size)
        // All 64 ids are distinct, and together they use all 16 hex digits.
        assertEquals(16, all.joinToString("").toSet().size)
    }

    @Test fun textLayout() {
        val s = SpannableString("red green")
        s.setSpan(ForegroundColorSpan(0x11FF0000), 0, 3, 0)
        s.setSpan(ForegroundColorSpan(0x2200FF00), 4, 9, 0)
        fun lay(t: CharSequence) = StaticLayout.Builder.obtain(t, 0, t.length, TextPaint(), 1000).build()
        val l = lay(s)
        val v: g_2 = d_2(l)
        // The v.b(0) and v.k(0) results must equal getLineTop(0) and getLineBottom(0) of the same
        // layout. v.g(0) must be 0, v.o(0) 9 and v.p(0) 0, and v.n() must be 1 for the single
        // line.
        assertEquals(listOf(l.getLineTop(0), l.getLineBottom(0), 0, 9, 0, 1), listOf(v.b(0), v.k(0), v.g(0), v.o(0), v.p(0), v.n()))
        assertEquals(l.getPrimaryHorizontal(4), v.c(0, 4), 0f)
        // The result is the 0x2200FF00 span color with its alpha raised to 0xFF. Text that is not
        // spanned, or spanned with no spans, yields null.
        assertEquals(0xFF00FF00.toInt(), v.h())
        assertNull(d_2(lay("red")).h())
        assertNull(d_2(lay(SpannableString("red"))).h())
    }
}
