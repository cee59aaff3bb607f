// Stand-in for the SDK's re-entrant mutex helpers: the context key, its element and the locked block.
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

data class c_2(val mutex: Mutex) : CoroutineContext.Key<b_2>

class b_2(override val key: c_2) : CoroutineContext.Element

@Suppress("UNUSED_PARAMETER")
class a_2(
    private val mutex: Mutex,
    private val block: suspend () -> Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = mutex.withLock { block() }
}
