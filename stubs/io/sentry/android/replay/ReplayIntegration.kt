// Small working replacement for the error-reporting SDK's session-replay integration, replay cache and segment data.
package io.sentry.android.replay

import io.sentry.Hub
import io.sentry.Options
import io.sentry.RecordedEvent
import io.sentry.i6_2
import io.sentry.k5_2
import io.sentry.protocol.t_2
import io.sentry.util.c_2
import java.io.File
import java.util.Date

open class ReplayIntegration(@JvmField val d: Options, @JvmField var e: Hub?) {
    // Deletes every replay_* directory except the unfinished one named by a non-blank id.
    open fun g(unfinishedReplayId: String) {
        File(d.cacheDirPath ?: return).listFiles()?.forEach {
            // Unlike Sentry, the current replay's directory is not spared here; only the
            // unfinished one is.
            if (it.name.startsWith("replay_") && !(unfinishedReplayId.isNotBlank() && it.name.contains(unfinishedReplayId))) {
                c_2.a(it)
            }
        }
    }
}

class h(private val options: Options, private val replayId: t_2) {
    @JvmField val i = ArrayList<ReplayFrame>()

    private val dir by lazy {
        val path = options.cacheDirPath
        if (path.isNullOrEmpty()) {
            options.logger.i(k5_2.WARNING, "cacheDirPath is not set, session replay is no-op")
            null
        } else {
            File(path, "replay_$replayId").apply { mkdirs() }
        }
    }

    fun m(): File? = dir
}

class ReplayFrame(@JvmField val a: File, @JvmField val b: Long)

class e_2(
    @JvmField val a: u_2,
    @JvmField val b: h,
    @JvmField val c: Date,
    @JvmField val d: Int,
    @JvmField val e: Long,
    @JvmField val f: i6_2,
    @JvmField val g: String?,
    @JvmField val h: List<RecordedEvent>
)

class u_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Int,
    @JvmField val f: Int
)

class k_2
