// Stand-in for the Moloco SDK's banner ad loader and its creative-type switch map: plain values.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h

class x_2(var creativeType: h?, val q: String)

object p_2 {
    @JvmField
    val `$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$h` = IntArray(h.entries.size).also {
        it[h.VAST.ordinal] = 1
        it[h.MRAID.ordinal] = 2
        it[h.STATIC.ordinal] = 3
    }
}
