// Stand-in for the PubNative SDK's merged log helper: a warning with the value appended.
package net.pubnative.lite.sdk.banner.presenter

import android.util.Log

object a_2 {
    @JvmStatic
    fun t(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
