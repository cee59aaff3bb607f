// Small working replacement for the error-reporting SDK's random source and hex-digit helper.
package io.sentry.util

import java.util.Random

open class o_2 : Random() {
    fun b(bytes: ByteArray) = nextBytes(bytes)
}

object q_2 {
    private val current = ThreadLocal.withInitial { o_2() }

    fun a(): o_2 = current.get()
}

object u_2 {
    @JvmField val a = "0123456789abcdef".toCharArray()

    fun a(chars: CharArray, msb: Long) {
        for (i in 0 until 16) chars[i] = a[(msb ushr (60 - 4 * i)).toInt() and 0xf]
    }
}
