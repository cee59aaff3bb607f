// Small working replacement for the view consumer (kind 28): it runs the helper's animation on the view.
package ac

import android.view.View
import java.util.function.Consumer

class a_2(private val helper: ((View) -> Unit)?, kind: Int) : Consumer<View> {
    override fun accept(view: View) {
        helper?.invoke(view)
    }
}
