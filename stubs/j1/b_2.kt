// Stand-in for Compose UI's node factory and node property setters.
package j1

interface d_2

object b_2 {
    @JvmField val b: d_2 = object : d_2 {}
    /**
     * Unlike Compose's node setters, these lambdas ignore both arguments.
     */
    @JvmField val d: (Any?, Any?) -> Unit = { _, _ -> }
    @JvmField val e: (Any?, Any?) -> Unit = { _, _ -> }
    @JvmField val f: (Any?, Any?) -> Unit = { _, _ -> }
    @JvmField val g: (Any?, Any?) -> Unit = { _, _ -> }
}
