// Stand-in for Compose foundation's layout pieces: padding values, size and box modifiers, box scope and measure policy.
package w

class b0_2(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

open class i0_2(
    @JvmField val minWidth: Float,
    @JvmField val minHeight: Float,
    @JvmField val maxWidth: Float,
    @JvmField val maxHeight: Float,
    @JvmField val enforceIncoming: Boolean
) : p0.j_2

open class j_2(@JvmField val alignment: p0.d_2, @JvmField val matchParentSize: Boolean) : p0.j_2

class p_2 {
    companion object {
        @JvmField val a = p_2()
    }
}

class BoxMeasurePolicy(@JvmField val alignment: p0.d_2, @JvmField val propagateMinConstraints: Boolean) : h1.n_2

object o_2 {
    @JvmStatic
    fun c(alignment: p0.d_2, propagateMinConstraints: Boolean, composer: e0.v_2): h1.n_2 =
        BoxMeasurePolicy(alignment, propagateMinConstraints)
}
