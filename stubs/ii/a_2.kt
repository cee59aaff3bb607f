// Small working replacement for OkHttp's internal helpers: formatting and sensitive header names.
package ii

import java.util.Locale

object a_2 {
    @JvmStatic
    fun g(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    @JvmStatic
    fun o(name: String): Boolean =
        listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie").any { it.equals(name, ignoreCase = true) }
}
