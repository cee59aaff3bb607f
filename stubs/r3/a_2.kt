// Small working replacement for a media library's log helper: error lines to android.util.Log.
package r3

import android.util.Log

object a_2 {
    @JvmStatic
    fun l(tag: String, message: String) {
        Log.e(tag, message)
    }
}
