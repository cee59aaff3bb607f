// Stand-in for a merged function reference to the linear ad's error and mute-change callbacks.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.VastAdShowError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h

@Suppress("UNUSED_PARAMETER")
class i0_2(
    arity: Int,
    @JvmField val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 9) (receiver as h).onError(arg as VastAdShowError) else (receiver as h).onMuteChange(arg as Boolean)
    }
}
