/*
 * Small holders for ad controls: a close control whose fade-out removes its view, a wrapped action
 * with a pending flag, and a progress timer counting elapsed milliseconds for a view.
 */
package controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class CloseControl(var view: View?, var container: ViewGroup?) {
    var visible = true

    // Ends the hide once the fade is over, unless the control was shown again meanwhile.
    val fadeOutListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!visible) view?.let { container?.removeView(it) }
        }
    }
}

class DelayedAction(private val action: Runnable) {
    var pending = false

    /**
     * Runs the action whatever pending says.
     */
    fun perform() = action.run()
}

class TimerOwner(val c: Any?)

class ProgressTimer(val owner: TimerOwner, val durationMs: Long, val view: View) {
    var elapsedMs = 0L
}
