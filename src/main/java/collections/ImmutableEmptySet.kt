package collections

class ImmutableEmptySet private constructor() : Set<Nothing> by emptySet() {
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "[]"

    companion object {
        @JvmField
        val INSTANCE = ImmutableEmptySet()
    }
}
