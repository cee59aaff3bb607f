// Stand-in for the replay's window recorder and screenshot recorder state (the capture itself is elsewhere).
package io.sentry.android.replay

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import io.sentry.Options
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class y_2 {
    @JvmField var k: ScreenshotRecorder? = null
}

class ScreenshotRecorder(@JvmField val c: Options, @JvmField val f: RecorderCallback, @JvmField val d: HandlerHolder = HandlerHolder()) {
    @JvmField val n = AtomicBoolean(true)
    @JvmField val m = AtomicBoolean(false)
    @JvmField val o = AtomicBoolean(false)
    @JvmField var g_3: WeakReference<View>? = null
    @JvmField var j: Bitmap? = null
}

class HandlerHolder(@JvmField val b: Handler = Handler(Looper.getMainLooper()))

fun interface RecorderCallback {
    fun t(bitmap: Bitmap?)
}
