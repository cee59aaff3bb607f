// Stand-in for BidMachine's network request: its posted step counts its runs.
package io.bidmachine.util.network

class NetworkRequest {
    var runs = 0

    companion object {
        fun a(r: NetworkRequest) {
            r.runs++
        }
    }
}
