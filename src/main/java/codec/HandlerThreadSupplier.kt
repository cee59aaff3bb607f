/*
 * Each name joins a prefix for the kind with the track. E.g. trackType 2 with kind 1 ends in
 * Video, and trackType 5 shows as Unknown(5).
 */
package codec

import android.os.HandlerThread

// kind 0 gives the callback thread, 1 the queueing thread; each call a new, unstarted one.
class HandlerThreadSupplier(private val trackType: Int, private val kind: Int) {
    fun get(): HandlerThread {
        val track = when (trackType) {
            1 -> "Audio"
            2 -> "Video"
            else -> "Unknown($trackType)"
        }
        return HandlerThread((if (kind == 0) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") + track)
    }
}
