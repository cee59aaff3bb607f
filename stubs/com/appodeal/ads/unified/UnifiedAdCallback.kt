// Stand-in for the ad SDK's unified ad callbacks: open classes whose methods a caller overrides.
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ShowError
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError

open class UnifiedAdCallback {
    open fun printError(message: String?, code: Any?) {}
    open fun onAdLoadFailed(error: LoadingError?) {}
    open fun onAdShowFailed(error: ShowError) {}
    open fun onAdClicked() {}
    open fun onAdExpired() {}
    open fun onAdRevenueReceived(impressionData: ImpressionLevelData?) {}
}

open class UnifiedFullscreenAdCallback : UnifiedAdCallback() {
    open fun onAdLoaded(impressionData: ImpressionLevelData? = null) {}
    open fun onAdShown() {}
    open fun onAdClosed() {}
    open fun onAdFinished() {}
}

open class UnifiedInterstitialCallback : UnifiedFullscreenAdCallback()

open class UnifiedRewardedCallback : UnifiedFullscreenAdCallback()

open class UnifiedBannerCallback : UnifiedAdCallback() {
    open fun onAdLoaded(view: View, height: Int, impressionData: ImpressionLevelData?) {}
}

open class UnifiedNativeAd(
    val title: String?,
    val description: String?,
    val callToAction: String?,
    val mediaAssets: MediaAssets,
    val rating: Float?
)

open class UnifiedNativeCallback : UnifiedAdCallback() {
    open fun onAdLoaded(nativeAd: UnifiedNativeAd) {}
}
