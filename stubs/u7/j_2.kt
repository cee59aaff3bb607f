// Small working replacement for Volley's network response: status, body, header map and header list.
package u7

import requests.Header

open class j_2(
    @JvmField val a: Int,
    @JvmField val b: ByteArray?,
    @JvmField val c: Map<String, String>?,
    @JvmField val d: List<Header>?
)
