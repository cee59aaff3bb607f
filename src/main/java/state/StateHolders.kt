/*
 * Mutable single-value box, with a static factory callable from Java.
 */
package state

class StateHolder(var value: Any?)

object StateHolders {
    @JvmStatic
    fun create(initial: Any?): StateHolder = StateHolder(initial)
}
