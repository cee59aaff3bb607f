// Stand-in for the Kotlin standard library's empty coroutine context holder.
package qg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object g_2 {
    @JvmField
    val b: CoroutineContext = EmptyCoroutineContext
}
