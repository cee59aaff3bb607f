// Small working replacement for a video sink provider's deferred end of a flush.
package io.bidmachine.media3.exoplayer.video

class CompositingVideoSinkProvider {
    @JvmField var pendingFlushCount = 0
    @JvmField var renderControlFlushes = 0

    companion object {
        // Only the last pending flush flushes the render control; one too many throws.
        @JvmStatic
        fun b(p: CompositingVideoSinkProvider) {
            p.pendingFlushCount--
            if (p.pendingFlushCount > 0) return
            check(p.pendingFlushCount == 0) { p.pendingFlushCount.toString() }
            p.renderControlFlushes++
        }
    }
}
