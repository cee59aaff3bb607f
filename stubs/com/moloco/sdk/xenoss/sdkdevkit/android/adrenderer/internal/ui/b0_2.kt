// Stand-in for the restart lambda of the clickable image: composes it again with the same arguments.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.util.Utils

class b0_2(
    @JvmField val painter: x0.a_2,
    @JvmField val onClick: kotlin.jvm.functions.Function0<*>,
    @JvmField val modifier: p0.j_2?,
    @JvmField val enabled: Boolean,
    @JvmField val contentDescription: String?,
    @JvmField val tint: Long,
    @JvmField val size: Long,
    @JvmField val contentSize: Long,
    @JvmField val shape: u0.b0_2?,
    @JvmField val border: Long,
    @JvmField val changed: Int,
    @JvmField val defaultsMask: Int
) : (e0.v_2, Int) -> Unit {
    override fun invoke(composer: e0.v_2, force: Int) = Utils.clickableImage(
        painter, onClick, modifier, enabled, contentDescription, tint, size, contentSize, shape, border,
        composer, changed or 1, defaultsMask
    )
}
