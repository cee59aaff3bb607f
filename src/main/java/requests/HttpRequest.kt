/*
 * Describes one HTTP request: URL, method, headers, optional body and cache entry, plus a retry
 * policy whose timeout is the request timeout. Flags fixed at construction say whether server and
 * connection errors may be retried, markers gather tags as the request goes on, and HttpNetwork
 * turns a request into a NetworkResult.
 */
package requests

import u7.b_2

interface HttpNetwork {
    fun performRequest(request: HttpRequest): NetworkResult
}

open class HttpRequest @JvmOverloads constructor(
    @JvmField val url: String,
    @JvmField val method: String = "GET",
    @JvmField val headers: Map<String, String> = emptyMap(),
    @JvmField val body: ByteArray? = null,
    @JvmField val cacheEntry: b_2? = null,
    @JvmField val retryPolicy: BackoffRetryPolicy = BackoffRetryPolicy(),
    private val retryServerErrors: Boolean = false,
    private val retryConnectionErrors: Boolean = false
) {
    @JvmField
    val markers = ArrayList<String>()

    /**
     * Read from the policy on every access, so a change to retryPolicy.timeoutMs shows here at
     * once.
     */
    val timeoutMs: Int
        get() = retryPolicy.timeoutMs

    fun shouldRetryServerErrors(): Boolean = retryServerErrors

    fun shouldRetryConnectionErrors(): Boolean = retryConnectionErrors

    fun addMarker(tag: String) {
        markers.add(tag)
    }
}

/**
 * Defaults give a 2500 ms timeout, one retry and a multiplier of 1.
 */
class BackoffRetryPolicy @JvmOverloads constructor(
    var timeoutMs: Int = 2500,
    val maxRetries: Int = 1,
    val backoffMultiplier: Float = 1f
) {
    var retryCount = 0
}
