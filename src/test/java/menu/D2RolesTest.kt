/*
 * Robolectric tests that wrap platform and app objects in d_2 and check what reaches them: menu
 * close and select on a panel presenter, close clicks on a player controller, pager stepping,
 * profile-install results, screen metrics and file channels. Window.Callback is replaced by a
 * proxy that appends each call's name and arguments to log, so the menu tests assert exactly which
 * window callbacks fire.
 */
package menu

import android.app.Activity
import android.content.BroadcastReceiver.PendingResult
import android.content.ContextWrapper
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import androidx.profileinstaller.ProfileInstallReceiver
import appmenu.*
import com.android.internal.view.menu.MenuBuilder
import com.moloco.sdk.common_adapter_internal.a_2
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import errors.ErrorInfo
import java.io.*
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import shared.PagerAdapter
import videoplayer.*
import viewpager.PagerView

@RunWith(RobolectricTestRunner::class)
class D2RolesTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val log = ArrayList<Any?>()

    /**
     * The root is found by following p up to the node with no parent.
     */
    inner class M(val p: M? = null) : MenuNode, Menu by MenuBuilder(ctx) {
        override fun rootMenu(): MenuNode = p?.rootMenu() ?: this
    }

    private fun presenter(vararg e: MenuEntry?): MenuPresenter {
        val w: Window = Robolectric.buildActivity(Activity::class.java).create().get().window
        // Boolean callbacks answer true so the presenter sees them as handled; all others return
        // null.
        w.callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, m, a ->
            log.add(listOf(m.name) + a.orEmpty()); if (m.returnType == Boolean::class.java) true else null
        } as Window.Callback
        return MenuPresenter(w).apply { panels = arrayOf(*e) }
    }

    @Test
    fun menuClose() {
        val root = M(); val e = MenuEntry(0, root)
        // Closing a submenu of root with false must send onPanelClosed(0, root) twice and mark the
        // entry closed.
        d_2(presenter(e)).onMenuClosed(M(root), false)
        assertEquals(List(2) { listOf("onPanelClosed", 0, root) }, log)
        assertFalse(e.isOpen)
    }

    @Test
    fun menuRules() {
        // Panel 0 is null, so lookups must skip it to reach e at index 1.
        val root = M(); val e = MenuEntry(0, root); val p = presenter(null, e)
        val d = d_2(p)
        // A menu whose root has no panel is ignored: nothing logged and e stays open.
        d.onMenuClosed(M(), true)
        assertTrue(log.isEmpty() && e.isOpen)
        // Closing with false closes e with no window call, while closing again with true sends
        // one.
        d.onMenuClosed(root, false)
        assertTrue(log.isEmpty() && !e.isOpen)
        e.isOpen = true; d.onMenuClosed(root, true)
        assertEquals(1, log.size)
        log.clear()
        assertTrue(d.onMenuItemSelected(root))
        // With an action bar, selecting a submenu returns true and logs nothing, while selecting
        // root sends onMenuOpened(108, root).
        p.hasActionBar = true
        assertTrue(d.onMenuItemSelected(M(root)))
        assertTrue(log.isEmpty())
        d.onMenuItemSelected(root)
        assertEquals(listOf(listOf("onMenuOpened", 108, root)), log)
        // Once destroyed, selection still returns true but sends no call.
        p.destroyed = true
        assertTrue(d.onMenuItemSelected(root))
        assertEquals(1, log.size)
        // A null panel array must not make closing throw.
        p.panels = null; d.onMenuClosed(root, true)
    }

    @Test
    fun closeClick() {
        val cb = object : PlayerCallback {
            override fun onError(error: ErrorInfo) { log += "e" to error }
            override fun onClose() { log += "c" }
        }
        // Tracker and callback both see ErrorInfo(5, "Close button clicked"), tracker first, then
        // onError before onClose.
        val d = d_2(PlayerController({ log += "t" to it }, cb))
        d.onReady(); d.onHidden(); d.onCountDownFinish()
        d.onCloseClick()
        val err = ErrorInfo(5, "Close button clicked")
        assertEquals(listOf("t" to err, "e" to err, "c"), log)
        // With neither tracker nor callback nothing is logged; with only the callback, onError and
        // onClose still fire without the ready steps, taking log to 5.
        d_2(PlayerController()).onCloseClick()
        d_2(PlayerController(callback = cb)).onCloseClick()
        assertEquals(5, log.size)
    }

    private fun pager() = PagerView(ctx).apply { repeat(4) { addView(View(ctx)) } }

    @Test
    fun pageNext() {
        // Clicking from a pager at 3 must move p from 0 to 2.
        val p = pager(); val clicked = pager().apply { moveTo(3, false) }
        d_2(PagerAdapter(p)).onPageNext(clicked)
        assertEquals(2, p.getCurrentItem())
        // With scrolling disabled p must stay at 0.
        p.scrollEnabled = false; p.moveTo(0, false)
        d_2(PagerAdapter(p)).onPageNext(clicked)
        assertEquals(0, p.getCurrentItem())
    }

    @Test
    fun profileResult() {
        val r = ProfileInstallReceiver()
        // Attaching a pending result lets the receiver take result codes.
        r.setPendingResult(PendingResult(0, null, null, 0, true, false, null, 0, 0))
        val d = d_2(r); val x = IOException()
        // Each result sets the receiver's result code; the diagnostic call only logs and leaves
        // the code at 9.
        d.onResult(7, x)
        assertEquals(7, r.resultCode)
        d.onResult(1, null)
        assertEquals(1, r.resultCode)
        d.onResult(9, null)
        d.onDiagnosticCompressed()
        assertEquals(9, r.resultCode)
        // Code 7 logs RESULT_IO_EXCEPTION as an error carrying the exception, 1 logs
        // RESULT_INSTALL_SUCCESS and 9 an empty debug message.
        assertEquals(listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_INSTALL_SUCCESS", Log.DEBUG to "",
            Log.DEBUG to "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
            ShadowLog.getLogsForTag("ProfileInstaller").map { it.type to it.msg })
        assertSame(x, ShadowLog.getLogsForTag("ProfileInstaller")[0].throwable)
    }

    @Test
    @Config(qualifiers = "440dpi")
    fun screenMetrics() {
        ctx.resources.configuration.windowConfiguration.setBounds(android.graphics.Rect(0, 0, 1080, 1920))
        val m = d_2(ctx).createScreenMetrics()
        // At 440 dpi density is 440 / 160 = 2.75, so 1080 px is 392.7 dp and 1920 px is 698.2 dp.
        assertEquals(listOf(1080, 1920, 2.75f, 440), listOf(m.widthPx, m.heightPx, m.density, m.densityDpi))
        assertEquals(392.7f, m.widthDp, 0.05f)
        assertEquals(698.2f, m.heightDp, 0.05f)
        val none = object : ContextWrapper(ctx) { override fun getSystemService(n: String): Any? = null }
        // Without a system service every metric is zero.
        assertEquals(a_2(0f, 0, 0, 0f, 0f, 0), d_2(none).createScreenMetrics())
    }

    @Test
    fun fileChannel() {
        val f = File.createTempFile("chan", null).apply { writeText("abc"); deleteOnExit() }
        val d = d_2(f)
        // Each f() opens its own channel: both read abc from the start, and closing one leaves the
        // other open.
        val a = d.f(); val b = d.f()
        for (c in listOf(a, b)) {
            val buf = ByteBuffer.allocate(8); c.read(buf)
            assertEquals("abc", String(buf.array(), 0, buf.position()))
        }
        a.close()
        assertTrue(b.isOpen)
        b.close()
        // A missing file makes f() throw FileNotFoundException.
        assertThrows(FileNotFoundException::class.java) { d_2(File(f.path + "x")).f() }
    }
}
