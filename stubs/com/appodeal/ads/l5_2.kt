// Stand-in for the ad SDK's global config state (app data, child flag, user data, callbacks, ad units): plain values.
package com.appodeal.ads

import com.appodeal.ads.segments.c_2

object l5_2 {
    @JvmField var b: Int = 0
    @JvmField var d: Boolean = false

    fun g(): Boolean = d
}

object h4_2 {
    @JvmField var calls: Int = 0

    fun c() {
        calls++
    }
}

class s2_2 {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: Float? = null
    @JvmField var g: Float? = null
    @JvmField var h: String? = null
    @JvmField var i: String? = null

    companion object {
        private val instance = s2_2()

        fun a(): s2_2 = instance
    }
}

class o4_2(@JvmField val type: Int) : () -> Unit {
    override fun invoke() {}
}

class p6_2 {
    @JvmField val a = AdUnitState()

    class AdUnitState {
        @JvmField var m: c_2? = null
        @JvmField var n: String? = null
    }
}
