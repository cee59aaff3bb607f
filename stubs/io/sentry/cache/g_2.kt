// Small working replacement for the error-reporting SDK's persisting scope observer: JSON files under scope-cache.
package io.sentry.cache

import io.sentry.Options
import io.sentry.cache.tape.f_2
import java.io.File

class g_2(@JvmField val a: Options) {
    @JvmField val b = LazyEvaluator { f_2(File(File(a.cacheDirPath, "scope-cache"), "breadcrumbs.json")) }

    // A missing, unreadable or mistyped file gives null.
    fun <T> b(options: Options, fileName: String, clazz: Class<T>): T? = try {
        File(File(options.cacheDirPath, "scope-cache"), fileName).reader().use { options.serializer.c(it, clazz) }
    } catch (e: Exception) {
        null
    }
}

class LazyEvaluator<T>(evaluator: () -> T) {
    private val value by lazy(evaluator)

    fun a(): T = value
}
