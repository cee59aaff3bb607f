// Small working replacement for the error-reporting SDK's modules loader: "name:version" lines from an asset file.
package io.sentry.android.core.internal.modules

import android.content.Context
import java.io.IOException

class a_2(private val context: Context) {
    private var modules: Map<String, String>? = null

    // Read once and cached; a missing or unreadable file gives an empty map.
    @Synchronized
    fun a(): Map<String, String> = modules ?: load().also { modules = it }

    private fun load(): Map<String, String> = try {
        context.assets.open("sentry-external-modules.txt").bufferedReader().useLines { lines ->
            lines.filter { it.lastIndexOf(':') > 0 }
                .associate { it.substringBeforeLast(':') to it.substringAfterLast(':') }
        }
    } catch (e: IOException) {
        emptyMap()
    }
}
