/*
 * Player callback types, and a controller holding an optional error tracker and callback, both
 * replaceable at any time.
 */
package videoplayer

import errors.ErrorInfo

interface PlayerEventListener {
    fun onCloseClick()
    fun onCountDownFinish()
}

fun interface ErrorTracker {
    fun track(error: ErrorInfo)
}

interface PlayerCallback {
    fun onError(error: ErrorInfo)
    fun onClose()
}

class PlayerController(var errorTracker: ErrorTracker? = null, var callback: PlayerCallback? = null)
