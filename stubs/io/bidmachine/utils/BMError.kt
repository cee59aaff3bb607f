// Stand-in for the BidMachine SDK's error: plain values.
package io.bidmachine.utils

class BMError(val message: String?, val code: Int)
