// Small working replacement for Compose UI's IntSize packing.
package g

object a_2 {
    @JvmStatic
    fun e(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
