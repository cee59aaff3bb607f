/*
 * Checks how DelegatingHandler performs HttpRequest against a JDK HttpServer on a free loopback
 * port. The server records each request's headers in seen and replies with the status held in code
 * and an ETag of e1. Tests change code between calls, so the order of calls and the indexes into
 * seen go together. req builds the request and perform runs it. fail also checks the exception
 * class and the retry markers. The other tests call the Utils helpers for cache headers, header
 * checks and response reading.
 */
package requests

import app.adapter.shared.DelegatingHandler
import app.util.Utils
import com.appodeal.ads.utils.reflection.a_2 as Stack
import com.sun.net.httpserver.HttpServer
import io.ktor.utils.io.core.readBytes
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import u7.b_2
import u7.j_2

@RunWith(RobolectricTestRunner::class)
class HttpNetworkTest {
    @Volatile private var code = 200
    /**
     * Holds one map per request, in arrival order, keeping the first value of each header, so
     * seen[1] is a test's second request. JDK Headers capitalises only the first letter of a name,
     * which is why the lookups below use keys such as If-none-match.
     */
    private val seen = ArrayList<Map<String, String?>>()
    /**
     * Port 0 lets the system choose a free port. The server starts while the field is built, so
     * each test instance gets its own server and an empty seen.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { x ->
            seen.add(x.requestHeaders.mapValues { it.value.first() })
            x.responseHeaders.add("ETag", "e1")
            // A length of -1 tells HttpServer that no body follows, as a 304 needs. Otherwise the
            // declared length 2 matches the two bytes of hi.
            if (code == 304) x.sendResponseHeaders(304, -1) else {
                x.sendResponseHeaders(code, 2)
                x.responseBody.write("hi".toByteArray())
            }
            x.close()
        }
        start()
    }
    /**
     * Reads the port that was actually bound, because 0 was asked for.
     */
    private val url = "http://127.0.0.1:${server.address.port}/"

    @After fun stop() = server.stop(0)

    /**
     * t is the first timeout. The expected markers show one retry at t and a give-up at 2t, for
     * example 2500 then 5000.
     */
    private fun req(u: String = url, entry: b_2? = null, t: Int = 2500) =
        HttpRequest(u, cacheEntry = entry, retryPolicy = BackoffRetryPolicy(t, 1, 1f), retryServerErrors = true)

    private fun perform(r: HttpRequest, stack: Stack = Stack()) = DelegatingHandler(stack).performRequest(r)

    /**
     * perform must throw, or the !! fails the test. The class must match exactly, not as a
     * subclass. The markers must equal the request's markers in order, so passing none asserts
     * that no retry was recorded.
     */
    private fun fail(r: HttpRequest, type: Class<*>, vararg markers: String, stack: Stack = Stack()): Throwable {
        val e = runCatching { perform(r, stack) }.exceptionOrNull()!!
        assertEquals(type, e.javaClass)
        assertEquals(markers.toList(), r.markers)
        return e
    }

    @Test fun performRequest() {
        val ok = perform(req())
        assertEquals(200, ok.a)
        assertEquals("hi", String(ok.b!!))
        // The server sent ETag but the lookup uses etag, so the test expects names to match
        // regardless of case.
        assertEquals("e1", ok.c!!["etag"])
        code = 304
        val entry = b_2().apply {
            // d is 86,400,000 ms, one day after the epoch. It comes back to the server as
            // If-Modified-Since Fri, 02 Jan 1970 00:00:00 GMT.
            a = "old".toByteArray(); b = "v1"; d = 86400000L; h = listOf(Header("ETag", "v1"), Header("X-A", "1"))
        }
        // The 304 has no body, so the cached old is expected. Headers merge: the server's e1
        // replaces the cached v1 and the cached X-A is kept.
        val nm = perform(req(entry = entry))
        assertTrue(nm.notModified)
        assertEquals(304, nm.a)
        assertEquals("old", String(nm.b!!))
        assertEquals("e1", nm.c!!["ETag"])
        assertEquals("1", nm.c!!["X-A"])
        assertEquals("v1", seen[1]["If-none-match"])
        assertEquals("Fri, 02 Jan 1970 00:00:00 GMT", seen[1]["If-modified-since"])
    }

    @Test fun retryRules() {
        code = 500
        val e = fail(req(), ResponseFailure::class.java, "server-retry [timeout=2500]", "server-timeout-giveup [timeout=5000]")
        assertEquals(500, (e as RequestFailure).networkResponse!!.a)
        // A 500 is retried once because req sets retryServerErrors, so the server sees exactly two
        // requests.
        assertEquals(2, seen.size)
        code = 404
        fail(req(), ClientFailure::class.java)
        // A 404 fails at once, with no markers and a single request, so seen grows from 2 to 3.
        assertEquals(3, seen.size)
        code = 401
        fail(req(), ResponseFailure::class.java, "auth-retry [timeout=2500]", "auth-timeout-giveup [timeout=5000]")
        // use closes the socket before the request, so nothing listens on the port and the
        // connection is refused without any retry.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        fail(req("http://127.0.0.1:$port/"), ConnectionFailure::class.java)
        // This socket stays open but never accepts, so no reply ever comes. The read times out at
        // 200 ms, is retried, and gives up at 400 ms.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use {
            fail(req("http://127.0.0.1:${it.localPort}/", t = 200), TimeoutFailure::class.java,
                "socket-retry [timeout=200]", "socket-timeout-giveup [timeout=400]")
        }
        // The response declares 9 bytes, but its stream throws on the first read. This is retried
        // under network markers and leaves no network response.
        val broken = object : Stack() {
            override fun o(request: HttpRequest, additionalHeaders: Map<String, String>) =
                com.android.volley.toolbox.a_2(200, listOf(), 9, object : InputStream() { override fun read(): Int = throw IOException() })
        }
        val n = fail(req(), ResponseFailure::class.java, "network-retry [timeout=2500]", "network-timeout-giveup [timeout=5000]", stack = broken)
        assertNull((n as RequestFailure).networkResponse)
        assertEquals("Bad URL bad:/x", fail(req("bad:/x"), RuntimeException::class.java).message)
    }

    @Test fun cacheHeaders() {
        fun entry(vararg h: Pair<String, String>) = Utils.parseCacheEntry(j_2(200, null, mapOf(*h), null))
        val now = System.currentTimeMillis()
        val lm = "Fri, 02 Jan 1970 00:00:00 GMT"
        // max-age=60 puts f about 60,000 ms after now. stale-while-revalidate=30 puts e 30 s
        // later, at 90,000 ms. The 1000 ms tolerance covers the time spent parsing.
        val e = entry("Cache-Control" to "max-age=60, stale-while-revalidate=30", "ETag" to "x", "Last-Modified" to lm)!!
        assertEquals(60000.0, (e.f - now).toDouble(), 1000.0)
        assertEquals(90000.0, (e.e - now).toDouble(), 1000.0)
        assertEquals("x", e.b)
        assertEquals(86400000L, e.d)
        // must-revalidate removes the stale window, so e equals f.
        val r = entry("Cache-Control" to "max-age=60, stale-while-revalidate=30, must-revalidate")!!
        assertEquals(r.f, r.e)
        assertNull(entry("Cache-Control" to "max-age=60, no-store"))
        // With no Cache-Control, the 5-minute gap from Date to Expires, 300,000 ms, is counted
        // from now.
        val x = entry("Date" to lm, "Expires" to "Fri, 02 Jan 1970 00:05:00 GMT")!!
        assertEquals(300000.0, (x.f - now).toDouble(), 1000.0)
        assertEquals(x.f, x.e)
        assertEquals(86400000L, Utils.parseHttpDate(lm))
        assertEquals(0L, Utils.parseHttpDate("bad"))
        assertEquals("ISO-8859-1", Utils.getCharsetFromHeaders("UTF-8", mapOf("Content-Type" to "text/plain; charset=ISO-8859-1")))
        assertEquals("UTF-8", Utils.getCharsetFromHeaders("UTF-8", null))
    }

    @Test fun headers() {
        // Values are trimmed, so the padded b is stored bare, and names and values alternate in
        // one array.
        assertArrayEquals(arrayOf("A", "b"), Utils.headersOf("A", " b ").namesAndValues)
        fun msg(vararg nv: String) = assertThrows(IllegalArgumentException::class.java) { Utils.headersOf(*nv) }.message
        assertEquals("Expected alternating header names and values", msg("A"))
        // Each message gives the bad char in hex and its index. For a Cookie value, the value text
        // is left out of the message.
        assertEquals("Unexpected char 0x20 at 1 in header name: a b", msg("a b", "v"))
        assertEquals("Unexpected char 0x01 at 1 in A value: x\u0001y", msg("A", "x\u0001y"))
        assertEquals("Unexpected char 0x01 at 1 in Cookie value", msg("Cookie", "x\u0001y"))
    }

    @Test fun responseHelpers() = runBlocking {
        val request = object : sf.b_2 {}
        val job = Job()
        // In ISO-8859-1 é is one byte, which is not valid UTF-8. readText still gives café only
        // because the Content-Type charset wins over the UTF-8 passed in.
        val body = "café".toByteArray(Charsets.ISO_8859_1)
        val r = tf.b_2(request, body, "text/plain; charset=ISO-8859-1", Dispatchers.Unconfined + job)
        with(Utils) {
            assertSame(request, r.getRequestConfig())
            assertEquals("café", r.readText(Charsets.UTF_8))
            assertArrayEquals(body, r.readBodyChannel().readRemaining().readBytes())
            r.completeJob()
        }
        assertTrue(job.isCompleted)
    }
}
