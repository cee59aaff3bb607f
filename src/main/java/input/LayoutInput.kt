/*
 * Plain holders for input events: a raw input with pressure, type and history, and a state that
 * pairs the current uptime, position and down flag with the previous ones.
 */
package input

data class LayoutKey(val value: Long)

data class LayoutAnchor(val uptime: Long, val screenPosition: Long, val down: Boolean)

class LayoutInput(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val screenPosition: Long,
    val down: Boolean,
    val pressure: Float,
    val type: Int,
    val history: List<Any?>
)

data class LayoutState(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val down: Boolean,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousDown: Boolean,
    val pressure: Float,
    val type: Int,
    val history: List<Any?>
)
