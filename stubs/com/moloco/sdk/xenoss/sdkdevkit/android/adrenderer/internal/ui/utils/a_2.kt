// Stand-in for the ad renderer's UI defaults: padding, button size, background colour and shape.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

object a_2 {
    @JvmField val a: Float = 8f
    // DpSize(40, 40): width in the high 32 bits, height in the low 32 bits.
    @JvmField val c: Long = (40f.toRawBits().toLong() shl 32) or 40f.toRawBits().toLong()
    @JvmField val d: Long = 0L
    @JvmField val e: u0.b0_2? = object : u0.b0_2 {}
}
