// Small working replacement for Guava's Supplier and its two memoizing wrappers.
package m9

import java.io.Serializable

interface k_2 {
    fun get(): Any?
}

/**
 * Unlike Guava's memoizing suppliers, toString is Object's default, not a Suppliers.memoize
 * description.
 */
class l_2(@JvmField val a: k_2) : k_2, Serializable {
    @Volatile
    @Transient
    private var done: Boolean = false
    @Transient
    private var value: Any? = null

    override fun get(): Any? {
        if (!done) {
            synchronized(this) {
                if (!done) {
                    value = a.get()
                    done = true
                }
            }
        }
        return value
    }
}

// The delegate is dropped once its value is cached.
class m_2 : k_2 {
    @JvmField
    @Volatile
    var b: k_2? = null
    private var value: Any? = null

    override fun get(): Any? {
        if (b != null) {
            synchronized(this) {
                b?.let {
                    value = it.get()
                    b = null
                }
            }
        }
        return value
    }
}
