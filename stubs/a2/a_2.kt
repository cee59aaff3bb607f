// Small working replacement for Compose UI's unit types: packed constraints, density, DpSize, layout direction.
package a2

// The two low bits pick how many of the 31 bits of the min and of the max field go to the width (the rest
// go to the height). A max is stored plus one, with 0 meaning Int.MAX_VALUE (unbounded).
object a_2 {
    internal val widthBits = intArrayOf(13, 15, 16, 18)

    private fun bits(c: Long): Int = widthBits[(c and 3L).toInt()]

    private fun field(c: Long, shift: Int, bits: Int): Int = ((c ushr shift) and ((1L shl bits) - 1)).toInt()

    private fun max(stored: Int): Int = if (stored == 0) Int.MAX_VALUE else stored - 1

    @JvmStatic
    fun g(c: Long): Int = field(c, 2, bits(c))

    @JvmStatic
    fun e(c: Long): Int = max(field(c, 33, bits(c)))

    @JvmStatic
    fun f(c: Long): Int = field(c, 2 + bits(c), 31 - bits(c))

    @JvmStatic
    fun d(c: Long): Int = max(field(c, 33 + bits(c), 31 - bits(c)))
}

interface b_2

object f_2 {
    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun a(packed: Long): Float = Float.fromBits(packed.toInt())
}

enum class i_2 { Ltr, Rtl }
