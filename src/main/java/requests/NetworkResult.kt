/*
 * One network response: status, optional body, whether it was a not-modified reply, elapsed
 * network time, and headers kept both as a name-to-value map and as the given list.
 */
package requests

import java.util.TreeMap
import u7.j_2

data class Header(val name: String, val value: String)

// The header map is case-insensitive and keeps the last value of a repeated name.
class NetworkResult(
    statusCode: Int,
    data: ByteArray?,
    @JvmField val notModified: Boolean,
    @JvmField val networkTimeMs: Long,
    headers: List<Header>
) : j_2(statusCode, data, headers.associateTo(TreeMap(String.CASE_INSENSITIVE_ORDER)) { it.name to it.value }, headers)
