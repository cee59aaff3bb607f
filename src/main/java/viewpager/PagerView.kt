/*
 * Minimal horizontal pager: moveTo clamps the requested page and scrolls by whole pager widths,
 * either animated or at once.
 */
package viewpager

import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup

// Each child is one page, laid out side by side at the pager's size; the current page is scrolled into view.
open class PagerView(context: Context) : ViewGroup(context) {
    private var page: Int = 0
    var scrollEnabled: Boolean = true

    fun getCurrentItem(): Int = page

    fun moveTo(item: Int, smoothScroll: Boolean) {
        // With no children the page is 0; with three children, item 7 becomes 2 and -1 becomes 0.
        page = item.coerceIn(0, maxOf(childCount - 1, 0))
        // Uses the current width, so a move made before layout scrolls to 0.
        val x = page * width
        if (smoothScroll) {
            ObjectAnimator.ofInt(this, "scrollX", x).start()
        } else {
            scrollTo(x, 0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        for (i in 0 until childCount) {
            getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t)
        }
    }
}
