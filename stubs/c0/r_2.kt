// Stand-in for Compose material's Icon: records what it is given on the composer.
package c0

object r_2 {
    @JvmStatic
    fun a(painter: x0.a_2, contentDescription: String?, modifier: p0.j_2, tint: Long, composer: e0.v_2, changed: Int) {
        // Only records the call, where Compose's Icon draws the painter with the given tint.
        composer.record.add(listOf("icon", painter, contentDescription, modifier, tint))
    }
}
