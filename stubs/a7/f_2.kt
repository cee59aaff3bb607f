// Small working replacement for merged helpers: the app-context slot and the constraints packer.
package a7

import android.content.Context

object f_2 {
    @JvmField
    var b: Context? = null

    // Packs what a2.a_2 reads back; throws IllegalArgumentException when no bit split holds the sizes.
    @JvmStatic
    fun t(minW: Int, maxW: Int, minH: Int, maxH: Int): Long {
        val w = maxOf(minW.toLong(), stored(maxW))
        val h = maxOf(minH.toLong(), stored(maxH))
        val focus = a2.a_2.widthBits.indexOfFirst { w < (1L shl it) && h < (1L shl (31 - it)) }
        require(focus >= 0) { "Can't represent a width of $w and height of $h in Constraints" }
        val bits = a2.a_2.widthBits[focus]
        return focus.toLong() or (minW.toLong() shl 2) or (minH.toLong() shl (2 + bits)) or
            (stored(maxW) shl 33) or (stored(maxH) shl (33 + bits))
    }

    private fun stored(max: Int): Long = if (max == Int.MAX_VALUE) 0L else max + 1L
}

class i_2
