// Stand-in for the Smaato SDK's VAST player and its beacon tracker: the tracker records the beacons it fires.
package com.smaato.sdk.video.vast.vastplayer

import com.smaato.sdk.video.vast.model.VastBeaconEvent
import java.lang.ref.WeakReference

class VastVideoPlayer {
    interface EventListener {
        fun onVideoImpression()
    }
}

class a_2(listener: VastVideoPlayer.EventListener?) {
    @JvmField
    val c = WeakReference(listener)
    val firedBeacons = mutableListOf<VastBeaconEvent>()

    fun c(event: VastBeaconEvent) {
        firedBeacons += event
    }
}
