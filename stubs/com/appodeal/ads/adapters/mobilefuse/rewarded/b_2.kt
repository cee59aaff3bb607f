// Stand-in for the ad SDK's MobileFuse rewarded adapter: holds the loaded ad.
package com.appodeal.ads.adapters.mobilefuse.rewarded

import com.mobilefuse.sdk.MobileFuseRewardedAd

class b_2(@JvmField val a: MobileFuseRewardedAd?)
