/*
 * Error reporting: an EventTracker receives ErrorEvent records typed by ErrorType, and SdkLogger
 * writes a message with its throwable to the Android log under the SdkLogger tag.
 */
package sdk

import android.util.Log

fun interface EventTracker {
    fun track(event: ErrorEvent)
}

enum class ErrorType { PERSISTED_DATA_READING_ERROR, DECODING_ERROR }

data class ErrorEvent(
    val type: ErrorType,
    val message: String,
    val details: String,
    val context: String,
    val cause: Throwable?,
    val flags: Int,
    val version: Int
)

object SdkLogger {
    fun error(message: String, throwable: Throwable?) {
        Log.e("SdkLogger", message, throwable)
    }
}
