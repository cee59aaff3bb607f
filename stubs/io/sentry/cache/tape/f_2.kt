// Small working replacement for the error-reporting SDK's file-backed object queue: a JSON array file.
package io.sentry.cache.tape

import java.io.File
import java.io.IOException

open class f_2(private val file: File) {
    /**
     * Writes "[]", where the library's queue file resets a binary header.
     */
    @Throws(IOException::class)
    open fun clear() = file.writeText("[]")
}
