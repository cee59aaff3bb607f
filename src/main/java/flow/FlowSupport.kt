/*
 * Flow helpers: a state-flow factory, a catch routine that tells an upstream failure from a
 * collector's own, and a builder for the library's subscribed collector. catchFailure records any
 * exception from emit in downstream before rethrowing it, which is how the outer catch knows whose
 * failure it is.
 */
package flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

object FlowSupport {
    fun createStateFlow(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)

    // Returns the upstream's failure, or null when it completes; a failure thrown by the
    // collector, or the caller's own cancellation, is rethrown.
    suspend fun catchFailure(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var downstream: Throwable? = null
        try {
            flow.collect {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    downstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            // E.g. if upstream throws IOException, downstream is null, so the exception is
            // returned. A CancellationException thrown while the caller is still active is
            // returned too.
            if (downstream != null || (e is CancellationException && !currentCoroutineContext().isActive)) throw e
            return e
        }
        return null
    }
}

/**
 * Looked up when this file's class first loads; single() throws unless there is exactly one
 * constructor.
 */
private val subscribedCollector =
    Class.forName("kotlinx.coroutines.flow.SubscribedFlowCollector").constructors.single()

// Shared flows run the subscription hook only for kotlinx's own (internal) subscribed collector,
// so that class is built here.
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SubscribedCollector(
    collector: FlowCollector<Any?>,
    action: suspend FlowCollector<Any?>.() -> Unit
): FlowCollector<Any?> = subscribedCollector.newInstance(collector, action) as FlowCollector<Any?>
