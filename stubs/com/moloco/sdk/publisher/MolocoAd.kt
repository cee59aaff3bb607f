// Stand-in for the Moloco SDK's public ad types: the ad, the banner show listener and the ad formats.
package com.moloco.sdk.publisher

class MolocoAd

interface BannerAdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdHidden(molocoAd: MolocoAd)
    fun onAdClicked(molocoAd: MolocoAd)
}

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED, NATIVE }
