// Small working replacement for the Kotlin standard library's base continuation classes: the resume loop and interception.
package sg

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class a_2(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Result<Any?>): Any?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    // Runs each step and hands its outcome to the completion, looping through a chain of a_2
    // completions instead of recursing.
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (completion !is a_2) {
                completion.resumeWith(outcome)
                return
            }
            // Kotlin's BaseContinuationImpl releases each finished step's intercepted continuation
            // before moving on; this stub skips that, so interceptors are never told.
            current = completion
            param = outcome
        }
    }
}

abstract class c_2(completion: Continuation<Any?>?, override val context: CoroutineContext) : a_2(completion) {
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }
}
