// Small working replacement for a download service's foreground notification updater.
package io.bidmachine.media3.exoplayer.offline

import android.os.Handler
import io.bidmachine.media3.exoplayer.drm.TypedTaskRunnable

class DownloadService {
    // Each update shows the notification; while periodic updates are on it reposts itself.
    class b_2(@JvmField val handler: Handler, @JvmField val updateIntervalMs: Long) {
        @JvmField var notificationDisplayed = false
        @JvmField var periodicUpdatesStarted = false
        @JvmField var updateCount = 0

        companion object {
            @JvmStatic
            fun a(x: b_2) {
                x.notificationDisplayed = true
                // Counts updates instead of building the notification and calling startForeground,
                // as the library does.
                x.updateCount++
                if (x.periodicUpdatesStarted) {
                    x.handler.removeCallbacksAndMessages(null)
                    x.handler.postDelayed(TypedTaskRunnable(x, 4), x.updateIntervalMs)
                }
            }
        }
    }
}
