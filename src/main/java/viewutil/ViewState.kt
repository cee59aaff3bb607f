package viewutil

import android.view.View
import android.view.ViewPropertyAnimator
import java.util.WeakHashMap

object ViewState {
    var animatorMap: WeakHashMap<View, ViewPropertyAnimator>? = null
}
