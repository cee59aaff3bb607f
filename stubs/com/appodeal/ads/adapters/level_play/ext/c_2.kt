// Stand-in for the ad SDK's LevelPlay adapter mappings: a fixed error mapping, revenue in USD.
package com.appodeal.ads.adapters.level_play.ext

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

object c_2 {
    val a: c_2 get() = this

    fun a(error: LevelPlayAdError): LoadingError = LoadingError.NoFill

    fun c(adInfo: LevelPlayAdInfo): ImpressionLevelData? =
        adInfo.revenue?.let { ImpressionLevelData(ecpm = it * 1000.0, impressionLevelRevenue = it, currency = "USD") }
}
