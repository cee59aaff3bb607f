/*
 * Auto-scroll state for a ListView. ClampedScroller maps time to a ramp value and holds the target
 * velocity, and AutoScroller treats animation as possible only while that velocity's sign names a
 * direction the list can still scroll.
 */
package scrolling

import android.view.View
import android.widget.ListView
import kotlin.math.sign

class ClampedScroller(var rampUpDuration: Int = 500, var rampDownDuration: Int = 500) {
    var startTime = Long.MIN_VALUE
    var stopTime = -1L
    var deltaTime = 0L
    var stopValue = 0f
    var targetVelocity = 0f

    // 0 before start, up to 0.5 over the ramp-up, then after a stop from 1 - stopValue up to 1 over the ramp-down.
    fun valueAt(time: Long): Float = when {
        time < startTime -> 0f
        // With the default 500 ramp-up, a time 250 after startTime gives 0.5 * 0.5 = 0.25.
        stopTime < 0 || time < stopTime -> 0.5f * ((time - startTime).toFloat() / rampUpDuration).coerceIn(0f, 1f)
        else -> (1 - stopValue) + stopValue * ((time - stopTime).toFloat() / rampDownDuration).coerceIn(0f, 1f)
    }
}

class AutoScroller(val listView: ListView) {
    val targetView: View = listView
    val scroller = ClampedScroller()
    var isAnimating = false
    var needsReset = false
    var needsCancel = false

    fun shouldAnimate(): Boolean {
        val direction = scroller.targetVelocity.sign.toInt()
        return direction != 0 && listView.canScrollList(direction)
    }
}
