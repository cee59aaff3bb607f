// Small replacement for a view-animation task holder: its flag, its view and the helper that animates the view.
package nc

import android.view.View

class a_2(var view: View?, var b: ((View) -> Unit)?) {
    var e = true
}
