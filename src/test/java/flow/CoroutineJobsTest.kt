/*
 * Checks the coroutine and Flow glue: DelegatingHandler forms that act as a catch operator, an
 * onSubscription flow, a state-flow holder and a consent callback bridge. It also covers Utils
 * helpers for context merging, continuation interception, coroutine starting, raw suspend calls
 * and mutex locking. fn casts a suspend lambda to the two-argument function type that takes a
 * value and a continuation, and sink builds a plain Continuation with an empty context.
 */
package flow

import app.adapter.shared.DelegatingHandler
import app.util.Utils
import com.appodeal.ads.utils.session.k_2
import com.appodeal.consent.ConsentManagerError
import com.google.android.ump.ConsentInformation
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CoroutineJobsTest {
    private val x = IllegalStateException("x")
    private fun fn(b: suspend (Any?) -> Any?) = b as Function2<Any?, Any?, Any?>
    private fun <T> sink(f: (Result<T>) -> Unit) = Continuation(EmptyCoroutineContext, f)

    private var got: Any? = null
    /**
     * Wraps the upstream with a handler that stores its receiver and the error in got, then emits
     * 0 downstream in place of the failure.
     */
    private fun caught(up: Flow<Any?>, c: FlowCollector<Any?>) = runBlocking {
        DelegatingHandler(up) { e -> got = this to e; emit(0) }.collect(c)
    }

    @Test
    fun catchOperator() {
        val out = ArrayList<Any?>()
        val c = FlowCollector<Any?> { out.add(it) }
        caught(flow { emit(1); emit(2); throw x }, c)
        // The handler ran with the downstream collector as its receiver, and the 0 it emitted
        // followed the values sent before the throw.
        assertEquals(c to x, got)
        assertEquals(listOf(1, 2, 0), out)
    }

    @Test
    fun catchRules() {
        // An exception thrown by the downstream collector passes through unchanged. got staying
        // null in the normal case below shows the handler only runs for upstream failures.
        val e = runCatching { caught(flowOf(1)) { throw x } }.exceptionOrNull()
        assertSame(x, e)
        caught(flowOf(1)) {}
        assertNull(got)
    }

    @Test
    fun onSubscription() = runBlocking {
        val shared = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
        // The start action emits "a" straight to the new subscriber and then "b" into the shared
        // flow. "b" arrives because the subscription is already active, and extraBufferCapacity 1
        // keeps that emit from suspending.
        val a: suspend FlowCollector<Any?>.() -> Unit = { emit("a"); shared.emit("b") }
        assertEquals(listOf("a", "b"), withTimeout(5000) { DelegatingHandler(shared, a).take(2).toList() })
    }

    @Test
    fun sessionStateFlow() {
        assertSame(state.FlowSignals.initial, (DelegatingHandler(k_2()).secondary as StateFlow<*>).value)
    }

    @Test
    fun contextHelpers() = with(Utils) {
        val a = CoroutineName("a") + Job()
        for (b in listOf(EmptyCoroutineContext, CoroutineName("b")))
            // plusContext matches the standard plus operator, including when either side is
            // EmptyCoroutineContext.
            assertEquals(a + b, a plusContext b)
        assertEquals(a, EmptyCoroutineContext plusContext a)
        val done = sink<Any?> {}
        // A continuation with no interceptor in its context comes back as the same object.
        assertSame(done, done.resolveIntercepted())
        val name = CompletableDeferred<String>()
        val k = rg.e_2(sink<Any?> { name.complete(Thread.currentThread().name) }, Dispatchers.Default)
        val i = k.resolveIntercepted() as Continuation<Any?>
        // With Dispatchers.Default in its context, the wrapper is replaced by a different
        // continuation whose resume runs the original on a DefaultDispatcher thread.
        assertNotSame(k, i)
        i.resume(1)
        assertTrue(runBlocking { name.await() }.startsWith("DefaultDispatcher"))
    }

    @Test
    fun coroutineStarters() {
        var res: Result<Any?>? = null
        var later: Continuation<Unit>? = null
        val recv = sink<Any?> {}
        for (ctx in listOf(EmptyCoroutineContext, CoroutineName("n"))) {
            val to = Continuation<Any?>(ctx) { res = it }
            // The created coroutine does not run until resumed. It receives recv as its argument
            // and sees the completion's context, so CoroutineName is null in the empty case and
            // "n" otherwise.
            val k = Utils.createCoroutine(recv, to,
                fn { listOf(it, coroutineContext[CoroutineName]) }) as Continuation<Unit>
            assertNull(res)
            k.resume(Unit)
            assertEquals(listOf(recv, ctx[CoroutineName]), res!!.getOrThrow())
            res = null
            with(Utils) {
                // A body that finishes without suspending returns its value directly. One that
                // suspends returns COROUTINE_SUSPENDED and later delivers its result to the
                // completion `to`.
                assertEquals(listOf(1, ctx[CoroutineName]),
                    fn { listOf(it, coroutineContext[CoroutineName]) }.callWithContinuation(1, to))
                assertSame(COROUTINE_SUSPENDED,
                    fn { suspendCoroutine { later = it }; "late" }.callWithContinuation(1, to))
            }
            assertNull(res)
            later!!.resume(Unit)
            assertEquals("late", res!!.getOrThrow())
            res = null
        }
    }

    @Test
    fun withLockIfNotHeld() = runBlocking<Unit> {
        val m = Mutex()
        val log = ArrayList<Any?>()
        val gate = CompletableDeferred<Unit>()
        with(Utils) {
            // A nested call on the same mutex completes with 5 inside the timeout instead of
            // deadlocking.
            log.add(withTimeout(5000) { m.withLockIfNotHeld { m.withLockIfNotHeld { 5 } } })
            val a = launch { m.withLockIfNotHeld { gate.await(); log.add("a") } }
            // Each yield lets the just-launched coroutine start, so a holds the lock while waiting
            // on gate and b is already blocked behind it; nothing is logged until gate opens.
            yield()
            val b = launch { m.withLockIfNotHeld { log.add("b") } }
            yield()
            assertEquals(listOf(5), log)
            gate.complete(Unit)
            joinAll(a, b)
        }
        assertEquals(listOf(5, "a", "b"), log)
    }

    /**
     * Starts a coroutine that suspends, captures its continuation, lets fire resume it and returns
     * the outcome, whether a value or a failure.
     */
    private fun <T> resumed(fire: (Continuation<T>) -> Unit): Result<T> = runBlocking {
        var k: Continuation<T>? = null
        val r = async { runCatching { suspendCoroutine<T> { k = it } } }
        yield()
        fire(k!!)
        r.await()
    }

    @Test
    fun consentResumption() {
        val err = ConsentManagerError("e")
        val info = object : ConsentInformation {}
        // onUpdated resumes with Unit, onFailed resumes with the given error, and the consent-info
        // success callback resumes with the info object passed in.
        assertEquals(Unit, resumed<Unit> { d_2(it).onUpdated() }.getOrThrow())
        assertSame(err, resumed<Unit> { d_2(it).onFailed(err) }.exceptionOrNull())
        assertSame(info, resumed<Any> { DelegatingHandler(0, it, info).onConsentInfoUpdateSuccess() }.getOrThrow())
    }
}
