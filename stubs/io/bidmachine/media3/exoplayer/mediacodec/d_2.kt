// Small working replacement for an async codec callback's flush-completed step.
package io.bidmachine.media3.exoplayer.mediacodec

class d_2 {
    @JvmField var pendingFlushCount = 0
    @JvmField val availableInputBuffers = ArrayDeque<Int>()
    @JvmField var error: IllegalStateException? = null

    companion object {
        // The last pending flush clears the buffers; one too many records an error.
        @JvmStatic
        fun a(x: d_2) = synchronized(x) {
            // Unlike the library, a shut-down callback is not skipped, and reaching zero clears
            // only the input buffers rather than all queues.
            x.pendingFlushCount--
            if (x.pendingFlushCount < 0) {
                x.error = IllegalStateException()
            } else if (x.pendingFlushCount == 0) {
                x.availableInputBuffers.clear()
            }
        }
    }
}
