// Small working replacement for AndroidX's view-tree owner lookup: the owner type and its two steps.
package g6

import android.view.View

interface f_2

object g_2 {
    @JvmField
    val h: (View) -> View? = { it.parent as? View }

    @JvmField
    val i: (View) -> f_2? = { it.getTag(2131363010) as? f_2 }
}
