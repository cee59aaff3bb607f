// Stand-in for the ad SDK's endpoint holder: a lazily made index provider.
package com.appodeal.ads.networking.endpoint

import com.appodeal.ads.network.IndexProvider

object a_2 {
    @JvmField val e: Lazy<Any?> = lazy { IndexProvider() }
}
