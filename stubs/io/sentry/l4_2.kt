// Small working replacement for error-reporting SDK helpers: start time, dates, frame-file filter, extension loader.
package io.sentry

import extractor.MediaExtractor
import io.sentry.android.replay.ReplayFrame
import io.sentry.android.replay.h
import java.io.File
import java.io.FilenameFilter
import java.lang.reflect.Constructor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object l4_2 {
    @JvmField var f: Long = System.currentTimeMillis()
}

object q_2 {
    /**
     * Only the exact millisecond UTC form parses, whereas Sentry's date parsing also takes other
     * ISO-8601 forms, such as offsets.
     */
    fun c(timestamp: String): Date = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }.parse(timestamp)!!
    } catch (e: ParseException) {
        throw IllegalArgumentException("Not an ISO-8601 timestamp: $timestamp", e)
    }

    fun b(millis: Long) = Date(millis)
}

// Collects "<timestamp>.jpg" files into the cache's frames; accepts none.
class z_2(private val a: Any?, kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        if (name.endsWith(".jpg")) {
            name.removeSuffix(".jpg").toLongOrNull()?.let { (a as h).i.add(ReplayFrame(File(dir, name), it)) }
        }
        return false
    }
}

// A missing class escapes as ClassNotFoundException.
class v5_2(private val className: String, private vararg val parameterTypes: Class<*>) {
    fun g(): Constructor<*>? =
        Class.forName(className).asSubclass(MediaExtractor::class.java).getConstructor(*parameterTypes)
}
