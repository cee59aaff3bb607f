// Stand-in for the ad SDK's segment and placement registries: they hold what they are given.
package com.appodeal.ads.segments

import android.content.Context
import com.appodeal.ads.p6_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class h {
    @JvmField var a: Float = 0f
    @JvmField var b: Boolean = false

    companion object {
        @JvmField var c: h? = null
    }
}

class i_2(json: JSONObject) {
    @JvmField val a: Long = json.optLong("id")
    @JvmField var activated: Boolean = false

    fun a() {
        activated = true
    }
}

object l_2 {
    val a: l_2 get() = this
    @JvmField val c: MutableList<i_2> = CopyOnWriteArrayList()
    @JvmField var f: i_2? = null

    fun b(): Any? = f

    fun a(context: Context, onDone: () -> Unit) {
        onDone()
    }
}

class c_2(@JvmField val b: String) {
    @JvmField var f: Long = 0L

    companion object {
        @JvmField val i = c_2("default")

        fun a(json: JSONObject): c_2? = json.optString("name").takeIf { it.isNotEmpty() }?.let { c_2(it) }
    }
}

object d_2 {
    val a: d_2 get() = this
    @JvmField val b: MutableMap<String, c_2> = ConcurrentHashMap()
    @JvmField val d = CopyOnWriteArrayList<p6_2>()

    fun a(name: String): c_2? = b[name] ?: c_2.i
}
