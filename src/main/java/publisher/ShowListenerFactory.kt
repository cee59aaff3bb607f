/*
 * Adapts a nullable banner show listener to the p1_2 interface by returning an anonymous object
 * that forwards show-success, hidden and clicked events with the same ad. When the listener is
 * null, each event is dropped without effect.
 */
package publisher

import com.moloco.sdk.internal.publisher.j0_2
import com.moloco.sdk.internal.publisher.p1_2
import com.moloco.sdk.internal.services.events.c_2
import com.moloco.sdk.internal.services.p_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd

object ShowListenerFactory {
    // The services, providers and format take no part in forwarding; the events go on to the publisher listener.
    fun create(
        listener: BannerAdShowListener?,
        appLifecycleTrackerService: p_2,
        customUserEventBuilderService: c_2,
        firstProvider: j0_2?,
        secondProvider: j0_2?,
        adType: AdFormatType
    ): p1_2 = object : p1_2 {
        // Each event is forwarded on whatever thread calls it; nothing here switches threads or
        // queues the call.
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            listener?.onAdShowSuccess(molocoAd)
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            listener?.onAdHidden(molocoAd)
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            listener?.onAdClicked(molocoAd)
        }
    }
}
