// Stand-in for the ad SDK's request-index store: counts removals.
package com.appodeal.ads.network

class IndexProvider {
    @JvmField var removeCalls: Int = 0

    fun removeIndex() {
        removeCalls++
    }
}
