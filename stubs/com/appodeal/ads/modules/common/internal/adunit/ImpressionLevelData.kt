// Stand-in for the ad SDK's impression-level revenue data: plain values.
package com.appodeal.ads.modules.common.internal.adunit

data class ImpressionLevelData(val ecpm: Double?, val impressionLevelRevenue: Double?, val currency: String?)
