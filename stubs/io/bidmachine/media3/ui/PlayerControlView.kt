// Small working replacement for a player control view's progress update.
package io.bidmachine.media3.ui

import android.os.Handler
import io.bidmachine.media3.exoplayer.drm.TypedTaskRunnable

class PlayerControlView(@JvmField val handler: Handler) {
    @JvmField var positionMs = 0L
    @JvmField var playing = false
    @JvmField var positionText = ""
    private val updateProgress = TypedTaskRunnable(this, 8)

    companion object {
        // Shows the position as [h:]mm:ss and, while playing, runs again at the next whole second.
        @JvmStatic
        fun a(v: PlayerControlView) {
            val s = v.positionMs / 1000
            v.positionText = if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
            v.handler.removeCallbacks(v.updateProgress)
            // The delay is always the time to the next whole second, whereas the library also caps
            // it by the time bar's preferred delay and divides it by playback speed.
            if (v.playing) v.handler.postDelayed(v.updateProgress, 1000 - v.positionMs % 1000)
        }
    }
}
