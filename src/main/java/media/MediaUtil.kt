/*
 * Wraps require, warning logs and trace sections; a section must end on the thread that began it.
 */
package media

import android.os.Trace
import android.util.Log

object MediaUtil {
    fun checkArgument(expression: Boolean) = require(expression)

    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun beginSection(sectionName: String) = Trace.beginSection(sectionName)

    fun endSection() = Trace.endSection()
}
