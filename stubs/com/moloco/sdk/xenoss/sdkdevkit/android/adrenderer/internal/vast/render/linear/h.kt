// Stand-in for the linear VAST ad: the state flows a test drives and a record of the callbacks.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.VastAdShowError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import kotlinx.coroutines.flow.StateFlow

open class h(
    @JvmField val m: StateFlow<a0_2>,
    @JvmField val k: StateFlow<Boolean>,
    @JvmField val t: StateFlow<s_2>,
    @JvmField val o: Any?,
    @JvmField val n: Any?
) {
    @JvmField val events = ArrayList<Any?>()

    open fun onError(e: VastAdShowError) {
        events.add(e)
    }

    open fun onMuteChange(muted: Boolean) {
        events.add("onMuteChange $muted")
    }

    open fun onVastPrivacyIconDisplayed() {
        events.add("onVastPrivacyIconDisplayed")
    }

    open fun onVastPrivacyIconClick() {
        events.add("onVastPrivacyIconClick")
    }
}
