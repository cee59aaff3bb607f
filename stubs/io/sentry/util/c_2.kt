// Small working replacement for the error-reporting SDK's file, hint and null-check helpers.
package io.sentry.util

import io.sentry.Hint
import java.io.File

object c_2 {
    // Deletes children first; null or missing counts as deleted.
    fun a(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        file.listFiles()?.forEach { if (!a(it)) return false }
        return file.delete()
    }
}

object d_2 {
    fun a(typeCheckHint: Any?) = Hint(typeCheckHint)
}

object l_2 {
    fun b(obj: Any?, message: String): Any = obj ?: throw IllegalArgumentException(message)
}
