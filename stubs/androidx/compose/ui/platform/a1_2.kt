// Stand-in for Compose UI's composition-local keys: density, layout direction, view configuration.
package androidx.compose.ui.platform

object a1_2 {
    @JvmField val e: Any = "LocalDensity"
    @JvmField val k: Any = "LocalLayoutDirection"
    @JvmField val o: Any = "LocalViewConfiguration"
}
