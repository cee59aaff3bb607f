// Stand-in for Compose material's ripple indication.
package d0

interface f_2

object t_2 {
    private val ripple = object : f_2 {}

    @JvmStatic
    fun a(composer: e0.v_2, changed: Int, defaultsMask: Int): f_2 = ripple
}
