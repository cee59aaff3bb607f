// Stand-in for Compose UI's shape type and the rectangle shape.
package u0

interface b0_2

object x_2 {
    @JvmField val a_6: b0_2 = object : b0_2 {}
}
