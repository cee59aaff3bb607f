// Stand-in for Compose UI's host view: records the simulated events it is sent and maps screen positions to its own.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

open class AndroidComposeView(context: Context) : ViewGroup(context) {
    data class Sent(val event: MotionEvent, val action: Int, val eventTime: Long, val forceHover: Boolean)

    @JvmField
    var f0: MotionEvent? = null
    @JvmField
    var g0: Long = 0
    @JvmField
    val sent = ArrayList<Sent>()

    fun v(event: MotionEvent, action: Int, eventTime: Long, forceHover: Boolean) {
        sent.add(Sent(event, action, eventTime, forceHover))
    }

    // Positions pack the x float bits in the high 32 bits and y in the low 32.
    fun t(positionOnScreen: Long): Long {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = Float.fromBits((positionOnScreen ushr 32).toInt()) - location[0]
        val y = Float.fromBits(positionOnScreen.toInt()) - location[1]
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * This stub lays out nothing, while Compose's AndroidComposeView measures and places its
     * content here.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
