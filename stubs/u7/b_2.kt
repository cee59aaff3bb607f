// Small working replacement for Volley's cache entry: data, validators, expiry times and headers.
package u7

import requests.Header

class b_2 {
    @JvmField var a: ByteArray? = null
    @JvmField var b: String? = null
    @JvmField var c: Long = 0
    @JvmField var d: Long = 0
    @JvmField var e: Long = 0
    @JvmField var f: Long = 0
    @JvmField var g: Map<String, String>? = null
    @JvmField var h: List<Header>? = null

    val etag: String?
        get() = b

    val lastModified: Long
        get() = d
}
