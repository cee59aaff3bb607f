// Small working replacement for AndroidX ViewPager: scroll state and page population only.
package androidx.viewpager.widget

import android.content.Context
import android.view.ViewGroup
import java.util.TreeMap

open class ViewPager(context: Context) : ViewGroup(context) {
    fun interface OnPageChangeListener {
        fun onPageScrollStateChanged(state: Int)
    }

    abstract class PagerAdapter {
        abstract fun getCount(): Int
        abstract fun instantiateItem(container: ViewGroup, position: Int): Any
        abstract fun destroyItem(container: ViewGroup, position: Int, item: Any)
    }

    var adapter: PagerAdapter? = null
    var currentItem = 0
    var offscreenPageLimit = 1
    val listeners = ArrayList<OnPageChangeListener>()
    val items = TreeMap<Int, Any>()
    private var scrollState = 0

    fun setScrollState(state: Int) {
        if (scrollState == state) return
        scrollState = state
        listeners.forEach { it.onPageScrollStateChanged(state) }
    }

    // Keeps pages within offscreenPageLimit of the current item, destroying the rest.
    fun populate() {
        // This stub never calls startUpdate, setPrimaryItem or finishUpdate on the adapter, while
        // ViewPager does.
        val adapter = adapter ?: return
        val range = maxOf(0, currentItem - offscreenPageLimit)..minOf(adapter.getCount() - 1, currentItem + offscreenPageLimit)
        items.keys.filter { it !in range }.forEach { adapter.destroyItem(this, it, items.remove(it)!!) }
        for (p in range) if (p !in items) items[p] = adapter.instantiateItem(this, p)
    }

    /**
     * This stub never lays pages out, while ViewPager does.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
