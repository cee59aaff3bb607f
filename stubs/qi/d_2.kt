// Stand-in for Compose UI's clip modifier.
package qi

object d_2 {
    @JvmStatic
    fun u(modifier: p0.j_2, shape: u0.b0_2?): p0.j_2 = modifier.g(p0.ModifierElement("clip", listOf(shape)))
}
