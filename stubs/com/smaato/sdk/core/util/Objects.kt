// Stand-in for the Smaato SDK's null-check helper.
package com.smaato.sdk.core.util

import java.util.function.Consumer

object Objects {
    fun <T> onNotNull(value: T?, consumer: Consumer<in T>) {
        if (value != null) consumer.accept(value)
    }
}
