// Small working replacement for merged Kotlin and Compose runtime helpers: radix check, coerceIn, composable lambda.
package a

object a_2 {
    @JvmStatic
    fun z(radix: Int): Int {
        require(radix in 2..36) { "radix $radix was not in valid range 2..36" }
        return radix
    }

    @JvmStatic
    fun E(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun G(composer: e0.v_2, key: Int, block: Any): l0.b_2 = object : l0.b_2() {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as (Any?, Any?, Any?) -> Any?)(p1, p2, p3)
    }
}
