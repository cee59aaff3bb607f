// Stand-in for the Mintegral SDK's native types: plain values and the native listener.
package com.mbridge.msdk.out

class Campaign(
    val appName: String?,
    val appDesc: String?,
    val adCall: String?,
    val iconUrl: String?,
    val rating: Double
)

class Frame

class MBNativeHandler

interface NativeListener {
    interface NativeAdListener {
        fun onAdLoaded(campaigns: List<Campaign>, template: Int)
        fun onAdLoadError(message: String?)
        fun onAdClick(campaign: Campaign)
        fun onAdFramesLoaded(frames: List<Frame>)
        fun onLoggingImpression(impressionType: Int)
    }
}
