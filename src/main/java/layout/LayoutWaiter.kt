/*
 * Counts down by one per laid-out view, runs the callback once when the count reaches zero, then
 * drops it.
 */
package layout

import android.view.View
import callbacks.CompletionTask

class LayoutWaiter(val targetViews: Array<View>, var callback: CompletionTask?) {
    var remaining = targetViews.size

    fun viewLaidOut() {
        if (--remaining == 0) {
            callback?.run()
            callback = null
        }
    }
}
