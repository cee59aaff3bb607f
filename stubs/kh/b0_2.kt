// Small replacement for kotlinx.coroutines' builders and job types, handing on to kotlinx.coroutines.
package kh

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object b0_2 {
    @JvmStatic
    suspend fun <T> M(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

object z0_2 {
    @JvmField
    val b: CoroutineContext.Key<Job> = Job
}

@OptIn(InternalForInheritanceCoroutinesApi::class)
interface r_2 : CompletableJob

@OptIn(InternalForInheritanceCoroutinesApi::class)
class b1_2(d: CompletableJob = Job()) : r_2, CompletableJob by d {
    fun a0(): Boolean = complete()

    // As a context element the job is this object, not the one it hands on to.
    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (key === Job) this as E else null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key === Job) EmptyCoroutineContext else this
}
