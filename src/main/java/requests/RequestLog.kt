/*
 * Formats messages with String.format in the US locale, so number formatting does not change with
 * the device locale, then logs them under the Volley tag.
 */
package requests

import android.util.Log
import java.util.Locale

object RequestLog {
    @JvmField
    var debugEnabled = false

    fun buildMessage(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    fun debug(format: String, vararg args: Any?) {
        Log.d("Volley", buildMessage(format, *args))
    }

    fun error(format: String, vararg args: Any?) {
        Log.e("Volley", buildMessage(format, *args))
    }
}
