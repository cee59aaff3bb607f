// Stand-in for a merged lambda whose value no caller shows: it gives null.
package androidx.compose.ui.platform

class r_2(owner: Any?, code: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
