// Small working replacement for the replay's root-views spy on the window manager's view list.
package io.sentry.android.replay

import android.view.View
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class r_2 {
    @JvmField val b = AtomicBoolean(false)
    @JvmField val listeners = CopyOnWriteArrayList<(View, Boolean) -> Unit>()

    // Tells the listeners of each root view the window manager adds or removes.
    @JvmField val views = object : ArrayList<View>() {
        override fun add(element: View): Boolean {
            listeners.forEach { it(element, true) }
            return super.add(element)
        }

        override fun removeAt(index: Int): View = super.removeAt(index).also { v -> listeners.forEach { it(v, false) } }
    }
}

class o_2(private val a: Any?, kind: Int) : (ArrayList<View>) -> ArrayList<View> {
    override fun invoke(views: ArrayList<View>): ArrayList<View> = (a as r_2).views.apply { addAll(views) }
}

object x_2 {
    private val global by lazy { runCatching { Class.forName("android.view.WindowManagerGlobal") }.getOrNull() }

    @JvmField val b: Lazy<Any?> = lazy { runCatching { global?.getMethod("getInstance")?.invoke(null) }.getOrNull() }

    @JvmField val c: Lazy<Field?> = lazy {
        runCatching { global?.getDeclaredField("mViews")?.apply { isAccessible = true } }.getOrNull()
    }
}
