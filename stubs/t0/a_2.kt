// Small working replacement for Compose UI's geometry types: two floats packed high/low in a Long.
package t0

private fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

private fun low(packed: Long): Float = Float.fromBits(packed.toInt())

object a_2 {
    @JvmStatic
    fun b(packed: Long): Float = high(packed)

    @JvmStatic
    fun c(packed: Long): Float = low(packed)
}

object c_2 {
    @JvmStatic
    fun b(packed: Long): Float = high(packed)

    @JvmStatic
    fun c(packed: Long): Float = low(packed)
}

class e_2(@JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long)

object f_2 {
    @JvmStatic
    fun d(packed: Long): Float = high(packed)

    @JvmStatic
    fun b(packed: Long): Float = low(packed)
}
