// Small working replacement for the replay's segment builder: the frames, events and breadcrumbs of one window.
package io.sentry.android.replay.capture

import io.sentry.Hub
import io.sentry.Options
import io.sentry.RecordedEvent
import io.sentry.ReplayEvent
import io.sentry.i6_2
import io.sentry.protocol.t_2
import io.sentry.q_2
import io.sentry.v3_2
import java.util.Date
import java.util.LinkedList
import io.sentry.android.replay.h as ReplayCache

object h {
    // The video is not encoded: the event lists the frame files in [start, start + duration].
    fun a(
        hub: Hub?, options: Options, duration: Long, segmentTimestamp: Date, replayId: t_2, segmentId: Int,
        height: Int, width: Int, replayType: i6_2, cache: ReplayCache?, frameRate: Int, bitRate: Int,
        screenAtStart: String?, breadcrumbs: List<*>?, events: LinkedList<RecordedEvent>
    ): ReplaySegment {
        val start = segmentTimestamp.time
        val end = start + duration
        val frames = cache?.i.orEmpty().filter { it.b in start..end }
        if (frames.isEmpty()) return ReplaySegment.Failed
        val crumbs = breadcrumbs.orEmpty().mapNotNull { crumb ->
            (crumb as? Map<*, *>)?.let { m ->
                val ts = m["timestamp"]
                ((ts as? Number)?.toLong() ?: runCatching { q_2.c(ts as String).time }.getOrNull())
                    ?.let { RecordedEvent(it, m) }
            }
        }
        // The video entry lacks Sentry's size, frame count, encoding and container fields, since
        // no file is encoded.
        val video = RecordedEvent(
            start,
            mapOf(
                "type" to "video", "segmentId" to segmentId, "duration" to duration, "height" to height,
                "width" to width, "frameRate" to frameRate, "bitRate" to bitRate
            )
        )
        val payload = listOf(video) + (crumbs + events).filter { it.timestamp in start..end }.sortedBy { it.timestamp }
        val event = ReplayEvent(replayId, segmentId, Date(start), Date(end), replayType, screenAtStart, frames.map { it.a })
        return i_2(event, v3_2(segmentId, payload))
    }
}

sealed class ReplaySegment {
    object Failed : ReplaySegment()
}

class i_2(@JvmField val a: ReplayEvent, @JvmField val b: v3_2) : ReplaySegment()

class b_2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
