// Stand-in for two Ogury SDK posted steps: each counts its runs on the target.
package com.ogury.ad.internal

class d1_2 {
    var runs = 0

    companion object {
        fun a(x: d1_2) {
            x.runs++
        }
    }
}

class e5_2 {
    var runs = 0

    companion object {
        fun a(x: e5_2) {
            x.runs++
        }
    }
}
