// Small working replacement for the VAST player's impression consumer (kind 19): it tells the listener of the impression.
package db

import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import java.util.function.Consumer

class a_2(kind: Int) : Consumer<VastVideoPlayer.EventListener> {
    override fun accept(listener: VastVideoPlayer.EventListener) = listener.onVideoImpression()
}
