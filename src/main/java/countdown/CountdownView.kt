/*
 * A view whose total duration, skip delay and elapsed time live in a separate state object. It has
 * optional hooks for progress updates and for the countdown's finish.
 */
package countdown

import android.content.Context
import android.view.View

class CountdownState(val durationMs: Long, val skipDelay: Float) {
    var elapsedMs = 0L
}

fun interface CountdownProgress {
    fun updateCountdown(percent: Int, secondsLeft: Int)
}

fun interface CountdownListener {
    fun onCountDownFinish()
}

class CountdownView(context: Context, durationMs: Long, skipDelay: Float) : View(context) {
    val state = CountdownState(durationMs, skipDelay)
    var progressControl: CountdownProgress? = null
    var countdownListener: CountdownListener? = null

    // A finished countdown is hidden, so a stray tick no longer advances it.
    fun stop() {
        visibility = GONE
    }
}
