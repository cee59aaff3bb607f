// Stand-in for WorkManager's holder of a session key and its store: the called members only.
package androidx.work

class s_2(@JvmField var b: Any?, @JvmField var d: Any?) {
    @JvmField
    var a = false

    fun f(flag: Boolean) {
        a = flag
    }
}
