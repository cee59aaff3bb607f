/*
 * Request failures: timeouts and connection failures carry no response, response failures may
 * carry one, and client failures always do.
 */
package requests

open class RequestFailure(@JvmField val networkResponse: NetworkResult? = null, cause: Throwable? = null) : Exception(cause)

class TimeoutFailure : RequestFailure()

open class ResponseFailure(networkResponse: NetworkResult? = null) : RequestFailure(networkResponse)

class ClientFailure(networkResponse: NetworkResult) : ResponseFailure(networkResponse)

class ConnectionFailure(cause: Throwable? = null) : RequestFailure(null, cause)
