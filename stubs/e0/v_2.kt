// Stand-in for the Compose runtime's composer and state: remembered slots and a record of the groups, nodes and restart scopes it is given.
package e0

import kotlinx.coroutines.flow.StateFlow

open class v_2 {
    @JvmField val record = ArrayList<Any?>()
    @JvmField val slots = ArrayList<Any?>()
    @JvmField val locals = HashMap<Any, Any?>()
    @JvmField val scopes = ArrayList<f1_2>()
    @JvmField var K = true
    @JvmField var x = false
    private var slot = 0
    private var depth = 0

    fun R(key: Int) = start("group $key")

    fun S(key: Int): v_2 {
        start("restart $key")
        return this
    }

    fun p(isNode: Boolean) = end(if (isNode) "endNode" else "end")

    /**
     * Always returns a new scope and adds it to scopes, whereas Compose's end of a restart group
     * gives null when the group read no state.
     */
    fun r(): f1_2? {
        end("endRestart")
        return f1_2().also { scopes.add(it) }
    }

    fun y(): Any? {
        if (slot == slots.size) slots.add(i_2.a)
        return slots[slot++]
    }

    fun c0(value: Any?) {
        slots[slot - 1] = value
    }

    fun e(value: Any?): Boolean {
        if (y() == value) return false
        c0(value)
        return true
    }

    // The stand-in never skips: every composition runs the body.
    fun w(): Boolean = false

    fun L() {
        record.add("skip")
    }

    /**
     * A key with no entry gives null, unlike Compose, which falls back to the local's default
     * value.
     */
    fun i(key: Any): Any? = locals[key]

    fun T() = start("startNode")

    fun j(factory: j1.d_2) {
        record.add("createNode")
    }

    fun e0() {
        record.add("useNode")
    }

    fun o() {}

    private fun start(name: String) {
        record.add(name)
        depth++
    }

    // When the outermost group ends, the next composition reads the same slots again.
    private fun end(name: String) {
        record.add(name)
        if (--depth == 0) {
            slot = 0
            K = false
        }
    }
}

class f1_2 {
    @JvmField var d: ((v_2, Int) -> Unit)? = null
}

class p1_2(@JvmField val composer: v_2)

object i_2 {
    @JvmField val a: Any = Any()
}

interface e2_2 {
    val value: Any?
}

interface w0_2 : e2_2 {
    override var value: Any?
}

class t0_2 {
    companion object {
        @JvmField val f = t0_2()
    }
}

object w_2 {
    @JvmStatic
    fun H(composer: v_2, value: Any?, block: (Any?, Any?) -> Unit) {
        composer.record.add(listOf("set", value, block))
    }

    @JvmStatic
    fun d(composer: v_2, key: Any?, block: Any) {
        composer.record.add(listOf("launch", key, block))
    }

    @JvmStatic
    fun t(flow: StateFlow<*>, composer: v_2): e2_2 = object : e2_2 {
        override val value: Any? get() = flow.value
    }

    @JvmStatic
    fun B(initial: Any?, policy: t0_2): w0_2 = object : w0_2 {
        override var value: Any? = initial
    }
}
