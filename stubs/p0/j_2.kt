// Stand-in for Compose UI's Modifier chain and Alignment values.
package p0

interface j_2 {
    /**
     * Chains are flattened into one list, unlike Compose, which nests both in a CombinedModifier.
     */
    fun g(other: j_2): j_2 = if (other === h.b) this else ModifierChain(elementsOf(this) + elementsOf(other))
}

class ModifierChain(@JvmField val elements: List<j_2>) : j_2

class ModifierElement(@JvmField val name: String, @JvmField val values: List<Any?>) : j_2

private fun elementsOf(modifier: j_2) = if (modifier is ModifierChain) modifier.elements else listOf(modifier)

class h {
    companion object {
        @JvmField val b: j_2 = object : j_2 {
            override fun g(other: j_2) = other
        }
    }
}

interface d_2

data class BiasAlignment(val horizontal: Float, val vertical: Float) : d_2

object a_2 {
    @JvmField val b: d_2 = BiasAlignment(-1f, -1f)
    @JvmField val f: d_2 = BiasAlignment(0f, 0f)
    @JvmField val h: d_2 = BiasAlignment(-1f, 1f)
}
