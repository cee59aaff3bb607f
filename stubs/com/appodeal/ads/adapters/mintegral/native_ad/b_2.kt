// Stand-in for the ad SDK's Mintegral native ad: the values it is built with.
package com.appodeal.ads.adapters.mintegral.native_ad

import com.appodeal.ads.MediaAssets
import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBNativeHandler

class b_2(
    val campaign: Campaign,
    val callback: UnifiedNativeCallback,
    val nativeHandler: MBNativeHandler,
    title: String?,
    description: String?,
    callToAction: String?,
    mediaAssets: MediaAssets,
    rating: Float?
) : UnifiedNativeAd(title, description, callToAction, mediaAssets, rating)
