// Stand-in for the Moloco SDK's logger: records the error messages.
package com.moloco.sdk.internal

import java.util.concurrent.CopyOnWriteArrayList

object MolocoLogger {
    @JvmField val errors = CopyOnWriteArrayList<String>()

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        errors.add("$tag: $message")
    }
}
