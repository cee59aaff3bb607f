/*
 * Shared sentinel compared by identity, with a readable toString for logs.
 */
package state

object FlowSignals {
    @JvmField
    val initial: Any = object {
        override fun toString() = "FlowSignals.initial"
    }
}
