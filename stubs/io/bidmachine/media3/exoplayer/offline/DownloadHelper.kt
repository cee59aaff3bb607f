// Small working replacement for a player's download helper: the posted "prepared" callback.
package io.bidmachine.media3.exoplayer.offline

class DownloadHelper {
    @JvmField var callback: Callback? = null

    interface Callback {
        fun onPrepared(helper: DownloadHelper)
    }

    companion object {
        @JvmStatic
        fun e(helper: DownloadHelper) = helper.callback!!.onPrepared(helper)
    }
}
