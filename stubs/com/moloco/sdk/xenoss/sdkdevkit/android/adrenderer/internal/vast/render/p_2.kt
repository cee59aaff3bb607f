// Stand-in for the ad renderer's VAST state values: playback, progress and privacy icon.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

data class a0_2(val value: Boolean)

abstract class p_2

class l_2 : p_2()

object m_2 {
    @JvmField val a: p_2 = object : p_2() {}
}

class s_2
