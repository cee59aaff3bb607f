// Stand-in for a BidMachine rendering animation step: it counts its runs on the target.
package io.bidmachine.rendering.internal.animation

class a_2 {
    var runs = 0

    companion object {
        fun b(x: a_2) {
            x.runs++
        }
    }
}
