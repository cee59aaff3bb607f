// Small working replacement for AndroidX LiveData's posted-value hand-off: the lock, the pending value and setValue.
package androidx.lifecycle

open class a0_2 {
    val a = Any()
    @Volatile
    var f: Any? = k
    var value: Any? = k
        private set
    var version = -1
        private set

    /**
     * This stub has no main-thread check and no observer dispatch, while LiveData's setValue has
     * both.
     */
    open fun i(value: Any?) {
        version++
        this.value = value
    }

    companion object {
        val k = Any()
    }
}
