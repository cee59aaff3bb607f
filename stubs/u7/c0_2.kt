// Small working replacement for Volley's log: hands on to requests.RequestLog.
package u7

import android.util.Log
import requests.RequestLog

object c0_2 {
    @JvmStatic
    fun d(format: String, vararg args: Any?) {
        if (RequestLog.debugEnabled) Log.v("Volley", a(format, *args))
    }

    @JvmStatic
    fun a(format: String, vararg args: Any?): String = RequestLog.buildMessage(format, *args)
}
