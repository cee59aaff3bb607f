// Stand-in for the LevelPlay SDK's banner view and its listener: the view keeps its size.
package com.unity3d.mediation.banner

import android.content.Context
import android.widget.FrameLayout
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize

class LevelPlayBannerAdView(context: Context, val adSize: LevelPlayAdSize) : FrameLayout(context)

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo)
    fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError)
    fun onAdClicked(adInfo: LevelPlayAdInfo)
}
