// Stand-in for the PubNative HTTP client's pending-request step: it counts the sends on the request.
package net.pubnative.lite.sdk.network

class PendingRequest {
    var sends = 0
}

object PNHttpClient {
    fun a(request: PendingRequest) {
        request.sends++
    }
}
