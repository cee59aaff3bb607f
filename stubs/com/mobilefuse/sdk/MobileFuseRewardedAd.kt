// Stand-in for the MobileFuse SDK's rewarded ad, winning bid and errors: plain values and the listener.
package com.mobilefuse.sdk

class WinningBidInfo(val cpmPrice: Double, val currency: String)

interface WinningBidInfoSource {
    fun getWinningBidInfo(): WinningBidInfo?
}

/**
 * The winning bid here is fixed when the ad is built, whereas in MobileFuse it comes from loading
 * the ad.
 */
class MobileFuseRewardedAd(private val winningBidInfo: WinningBidInfo?) : WinningBidInfoSource {
    override fun getWinningBidInfo(): WinningBidInfo? = winningBidInfo

    interface Listener {
        fun onAdLoaded()
        fun onAdNotFilled()
        fun onAdRendered()
        fun onAdClicked()
        fun onAdExpired()
        fun onAdClosed()
        fun onAdError(adError: AdError)
        fun onUserEarnedReward()
    }
}

enum class AdError(val errorMessage: String, val errorCode: Int) {
    NO_FILL("No fill", 1),
    AD_ALREADY_LOADED("Ad already loaded", 2),
    AD_ALREADY_RENDERED("Ad already rendered", 3),
    AD_LOAD_ERROR("Ad load error", 4),
    AD_RUNTIME_ERROR("Ad runtime error", 5),
    INCORRECT_ADM("Incorrect ad markup", 6)
}
