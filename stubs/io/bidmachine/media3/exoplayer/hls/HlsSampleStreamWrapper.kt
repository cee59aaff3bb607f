// Stand-in for a player's HLS sample stream wrapper: only its callback interface.
package io.bidmachine.media3.exoplayer.hls

class HlsSampleStreamWrapper {
    interface Callback {
        fun onPrepared()
    }
}
