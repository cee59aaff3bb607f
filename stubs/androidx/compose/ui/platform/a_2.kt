// Stand-in for a merged lambda: the linear ad's mute click, recorded on the ad.
package androidx.compose.ui.platform

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h

class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as h).events.add("muteClick")
    }
}
