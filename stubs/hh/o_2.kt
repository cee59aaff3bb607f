// Stand-in for Compose foundation's clickable modifier.
package hh

object o_2 {
    /**
     * Keeps only onClick and enabled, whereas Compose's clickable also uses the indication, role
     * and click label.
     */
    @JvmStatic
    fun r(
        modifier: p0.j_2,
        interactionSource: v.i_2,
        indication: d0.f_2?,
        enabled: Boolean,
        onClickLabel: String?,
        role: m1.e_2?,
        onClick: kotlin.jvm.functions.Function0<*>
    ): p0.j_2 = modifier.g(p0.ModifierElement("clickable", listOf(onClick, enabled)))
}
