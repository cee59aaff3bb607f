// Stand-in for the ad renderer's VAST compose pieces: the player and padded box (recorded on the composer), effect and input blocks, state setters and restart lambdas.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import app.util.Utils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
import kotlin.coroutines.Continuation

object i1_2 {
    @JvmStatic
    fun a(
        p0: Any?, p1: Any?, overlay: Any?, player: Any?, muted: Boolean, onVisibility: Any?, callback: Any?,
        interceptingClicks: Any?, onProgress: Any?, onError: Any?, modifier: Any?, composer: e0.v_2, changed: Int
    ) {
        composer.record.add(
            listOf("player", p0, p1, overlay, player, muted, onVisibility, callback, interceptingClicks, onProgress, onError, modifier)
        )
    }
}

@Suppress("UNUSED_PARAMETER")
class m_2(@JvmField val ad: h, completion: Continuation<*>?)

@Suppress("UNUSED_PARAMETER")
class o_2(@JvmField val onEvent: kotlin.jvm.functions.Function0<*>, @JvmField val ad: h, completion: Continuation<*>?)

class n_2(@JvmField val ad: h, @JvmField val state: e0.w0_2, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

class r_2(@JvmField val alignment: p0.d_2?, @JvmField val padding: w.b0_2?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(content: Any?, composer: Any?, changed: Any?): Any? =
        (composer as e0.v_2).record.add(listOf("box", alignment, padding))
}

class p_2(
    @JvmField val ad: h,
    @JvmField val onEvent: kotlin.jvm.functions.Function0<*>,
    @JvmField val modifier: p0.j_2,
    @JvmField val muteButton: ah.q_2?,
    @JvmField val progressBar: ah.o_2?,
    @JvmField val progressBarWithVastPrivacy: ah.p_2?,
    @JvmField val skipButton: ah.q_2?,
    @JvmField val interceptingClicks: io.sentry.hints.j_2?,
    @JvmField val interceptingSkip: androidx.activity.j0_2?,
    @JvmField val changed: Int
) : (e0.v_2, Int) -> Unit {
    override fun invoke(composer: e0.v_2, force: Int) = Utils.vastLinearAdContent(
        ad, onEvent, modifier, muteButton, progressBar, progressBarWithVastPrivacy, skipButton,
        interceptingClicks, interceptingSkip, composer, changed or 1
    )
}
