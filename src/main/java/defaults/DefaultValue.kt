/*
 * The private constructor makes INSTANCE the only instance.
 */
package defaults

// The "no value yet" sentinel, compared by identity.
class DefaultValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultValue()
    }
}
