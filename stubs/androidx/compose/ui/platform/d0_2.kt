// Stand-in for a merged lambda: the setter of a mutable state.
package androidx.compose.ui.platform

class d0_2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (target as e0.w0_2).value = value
    }
}
