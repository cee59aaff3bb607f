// Small working replacement for Compose UI's pointer change and pointerInput modifier.
package f1

class l_2(
    @JvmField val c: Long,
    @JvmField val d: Boolean,
    @JvmField val g: Boolean,
    @JvmField val h: Int = 1,
    private val consumed: Boolean = false
) {
    fun b(): Boolean = consumed
}

object x_2 {
    @JvmStatic
    fun a(modifier: p0.j_2, key: Any?, block: Any): p0.j_2 = modifier.g(p0.ModifierElement("pointerInput", listOf(key, block)))
}
