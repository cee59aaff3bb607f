// Small working replacement for the Kotlin standard library's wrapping continuations of createCoroutine and startCoroutine.
package rg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
open class c_2(
    completion: Continuation<*>,
    context: CoroutineContext,
    private val block: kotlin.jvm.functions.Function2<*, *, *>,
    private val receiver: Any?
) : sg.c_2(completion as Continuation<Any?>, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.getOrThrow()
            (block as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.getOrThrow()
        }
        else -> throw IllegalStateException("This coroutine had already completed")
    }
}

class b_2(completion: Continuation<*>, receiver: Any?, block: kotlin.jvm.functions.Function2<*, *, *>) :
    c_2(completion, EmptyCoroutineContext, block, receiver)

@Suppress("UNCHECKED_CAST")
open class e_2(completion: Continuation<*>, context: CoroutineContext) :
    sg.c_2(completion as Continuation<Any?>, context) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}

class d_2(completion: Continuation<*>) : e_2(completion, EmptyCoroutineContext)
