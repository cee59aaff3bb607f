// Stand-in for Compose UI's semantics configuration: values by key.
package androidx.compose.ui.semantics

class SemanticsConfiguration {
    @JvmField
    val b: MutableMap<m1.p_2<*>, Any?> = LinkedHashMap()
}
