// Stand-in for the error-reporting SDK's hub (records the replays it is handed) and its replay data holders.
package io.sentry

import io.sentry.protocol.t_2
import java.io.File
import java.util.Date

open class Hub {
    @JvmField val replays = ArrayList<Pair<ReplayEvent, Hint>>()

    open fun F(event: ReplayEvent, hint: Hint) {
        replays.add(event to hint)
    }
}

class Hint(@JvmField val typeCheckHint: Any?) {
    @JvmField var g: v3_2? = null
}

class ReplayEvent(
    @JvmField val replayId: t_2,
    @JvmField val segmentId: Int,
    @JvmField val start: Date,
    @JvmField val end: Date,
    @JvmField val type: i6_2,
    @JvmField val screen: String?,
    @JvmField val frames: List<File>
)

class v3_2(@JvmField val segmentId: Int?, @JvmField val c: List<RecordedEvent>?)

class RecordedEvent(@JvmField val timestamp: Long, @JvmField val data: Map<*, *>)

enum class i6_2 { SESSION, BUFFER }
