// Small working replacement for a player time bar's end of scrubbing.
package io.bidmachine.media3.ui

import java.util.concurrent.CopyOnWriteArraySet

class DefaultTimeBar {
    @JvmField var scrubbing = false
    @JvmField var scrubPosition = 0L
    @JvmField val listeners = CopyOnWriteArraySet<OnScrubListener>()

    interface OnScrubListener {
        fun onScrubStop(timeBar: DefaultTimeBar, position: Long, canceled: Boolean)
    }

    companion object {
        // Stops scrubbing, not canceled.
        @JvmStatic
        fun a(bar: DefaultTimeBar) {
            // Skips the press, touch-intercept and redraw updates the library makes when scrubbing
            // stops.
            bar.scrubbing = false
            for (listener in bar.listeners) listener.onScrubStop(bar, bar.scrubPosition, false)
        }
    }
}
