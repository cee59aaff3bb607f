// Stand-in for the Moloco SDK's ad-renderer load listener and creative types.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

interface b_2 {
    fun a()
    fun b(internalError: c_2)
    fun i(error: a_2)
}

enum class h { VAST, MRAID, STATIC, UNKNOWN }
