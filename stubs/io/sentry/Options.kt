// Small working replacement for the error-reporting SDK's options, logger interface, levels and JSON serializer.
package io.sentry

import io.sentry.cache.g_2
import java.io.Reader
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class Options {
    @JvmField var cacheDirPath: String? = null
    @JvmField var logger: q2_2 = NoOpLogger
    @JvmField val serializer = JsonSerializer()
    @JvmField val sessionReplay = ReplayOptions()
    @JvmField var shutdownTimeoutMillis = 2000L
    @JvmField var scopeObserver: g_2? = null

    fun findPersistingScopeObserver(): g_2? = scopeObserver
}

class ReplayOptions {
    @JvmField var l = false
}

interface q2_2 {
    fun d(level: k5_2, throwable: Throwable?, message: String, vararg args: Any?)

    fun i(level: k5_2, message: String, vararg args: Any?) = d(level, null, message, *args)

    fun a(level: k5_2, message: String, throwable: Throwable?) = d(level, throwable, message)
}

object NoOpLogger : q2_2 {
    override fun d(level: k5_2, throwable: Throwable?, message: String, vararg args: Any?) {}
}

enum class k5_2 { DEBUG, INFO, WARNING, ERROR, FATAL }

// JSON objects become maps and arrays lists; a v3_2 is read from {"segment_id": n, "payload": [events]}.
class JsonSerializer {
    fun <T> c(reader: Reader, clazz: Class<T>): T? {
        val value = plain(JSONTokener(reader.readText()).nextValue())
        // Other classes get the plain value cast, which throws ClassCastException on a mismatch,
        // whereas Sentry returns null for classes it has no deserializer for.
        if (clazz != v3_2::class.java) return clazz.cast(value)
        val map = value as Map<*, *>
        val events = (map["payload"] as List<*>?)?.map { e ->
            (e as Map<*, *>).let { RecordedEvent((it["timestamp"] as Number).toLong(), it) }
        }
        return clazz.cast(v3_2(map["segment_id"] as Int?, events))
    }

    private fun plain(v: Any?): Any? = when (v) {
        is JSONObject -> v.keys().asSequence().associateWith { plain(v.get(it)) }
        is JSONArray -> List(v.length()) { plain(v.get(it)) }
        JSONObject.NULL -> null
        else -> v
    }
}
