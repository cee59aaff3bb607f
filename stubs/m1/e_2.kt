// Stand-in for Compose UI's semantics Role and property key.
package m1

data class e_2(val value: Int)

class p_2<T>(val name: String) {
    override fun toString(): String = name
}
