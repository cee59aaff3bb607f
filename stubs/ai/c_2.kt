// Stand-in for the ad renderer's merged lambda: records its invocation on the ad.
package ai

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h

class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as h).events.add("callback $kind")
    }
}
