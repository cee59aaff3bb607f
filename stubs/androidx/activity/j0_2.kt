// Stand-in for a merged function reference to the linear ad's privacy-icon callbacks.
package androidx.activity

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h

@Suppress("UNUSED_PARAMETER")
class j0_2(
    arity: Int,
    @JvmField val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 19) (receiver as h).onVastPrivacyIconDisplayed() else (receiver as h).onVastPrivacyIconClick()
    }
}
