/*
 * Looks up a system service by class through the given context.
 */
package compat

import android.content.Context

object ContextHelper {
    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
}
