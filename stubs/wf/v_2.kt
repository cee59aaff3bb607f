// Small working replacement for Ktor's response charset lookup: the charset parameter of Content-Type.
package wf

import java.nio.charset.Charset

object v_2 {
    @JvmStatic
    fun c(message: tf.b_2): Charset? {
        val parameter = message.contentType?.split(';')?.drop(1)?.map { it.trim() }
            ?.firstOrNull { it.startsWith("charset=", ignoreCase = true) } ?: return null
        return runCatching { Charset.forName(parameter.substring(8).trim('"')) }.getOrNull()
    }
}
