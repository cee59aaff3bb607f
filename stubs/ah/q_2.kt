// Stand-in for the ad renderer's caller-supplied button and progress-bar slots.
package ah

fun interface q_2 {
    operator fun invoke(scope: w.p_2, visible: Boolean, a: Any?, b: Any?, c: Any?, composer: e0.v_2, changed: Int)
}

fun interface o_2 {
    operator fun invoke(scope: w.p_2, visible: Boolean, progress: Any?, composer: e0.v_2, changed: Int)
}

fun interface p_2 {
    operator fun invoke(
        scope: w.p_2,
        privacy: Any?,
        onDisplayed: () -> Unit,
        onClick: () -> Unit,
        composer: e0.v_2,
        changed: Int
    )
}
