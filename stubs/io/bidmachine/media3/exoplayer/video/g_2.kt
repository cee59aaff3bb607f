// Small working replacement for a merged posted step; kind 2 draws the root view into the screenshot recorder (the window is not needed).
package io.bidmachine.media3.exoplayer.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import io.sentry.android.replay.ScreenshotRecorder

class g_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) return
        val recorder = a as ScreenshotRecorder
        val root = c as View
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        recorder.j = bitmap
        recorder.m.set(false)
        recorder.o.set(true)
        recorder.f.t(bitmap)
    }
}
