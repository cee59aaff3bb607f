// Stand-in for the BidMachine SDK's banner view, sizes, auction result and listener: plain values.
package io.bidmachine.banner

import android.content.Context
import android.widget.FrameLayout
import io.bidmachine.utils.BMError

class AuctionResult(val price: Double, val currency: String)

class BannerView(context: Context, val auctionResult: AuctionResult?) : FrameLayout(context)

enum class BannerSize(val height: Int) { Size_320x50(50), Size_300x250(250), Size_728x90(90) }

interface BannerListener {
    fun onAdLoaded(ad: BannerView)
    fun onAdLoadFailed(ad: BannerView, bMError: BMError)
    fun onAdShowFailed(ad: BannerView, bMError: BMError)
    fun onAdImpression(ad: BannerView)
    fun onAdClicked(ad: BannerView)
    fun onAdExpired(ad: BannerView)
}
