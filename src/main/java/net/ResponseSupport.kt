/*
 * Merges cached and sent headers for a 304, and reads a body through a pooled buffer.
 */
package net

import com.android.volley.toolbox.a_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.TreeSet
import requests.Header
import requests.HttpRequest
import requests.NetworkResult

object ResponseSupport {
    // Cached headers are added only under names the 304 did not send.
    fun notModifiedResponse(request: HttpRequest, durationMs: Long, headers: List<Header>): NetworkResult {
        // With no cached entry, only the sent headers are used.
        val entry = request.cacheEntry ?: return NetworkResult(304, null, true, durationMs, headers)
        // entry.h is taken when non-empty; otherwise entry.g's entries become Headers, or none if
        // entry.g is null.
        val cached = entry.h?.takeIf { it.isNotEmpty() } ?: entry.g.orEmpty().map { Header(it.key, it.value) }
        // Case-insensitive, e.g. a sent "etag" hides a cached "ETag".
        val sent = headers.mapTo(TreeSet(String.CASE_INSENSITIVE_ORDER)) { it.name }
        return NetworkResult(304, entry.a, true, durationMs, headers + cached.filter { it.name !in sent })
    }

    fun readStreamBytes(content: InputStream, contentLength: Int, pool: a_2): ByteArray {
        val out = ByteArrayOutputStream(maxOf(contentLength, 256))
        val buffer = pool.getBuf(1024)
        try {
            while (true) {
                val count = content.read(buffer)
                if (count == -1) return out.toByteArray()
                out.write(buffer, 0, count)
            }
        } finally {
            runCatching { content.close() }
            pool.returnBuf(buffer)
        }
    }
}
