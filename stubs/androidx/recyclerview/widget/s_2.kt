// Small working replacement for a merged comparator: kind 12 orders replay frames, kind 13 replay events, by time.
package androidx.recyclerview.widget

import io.sentry.RecordedEvent
import io.sentry.android.replay.ReplayFrame

class s_2(private val kind: Int) : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int =
        if (kind == 12) (x as ReplayFrame).b.compareTo((y as ReplayFrame).b)
        else (x as RecordedEvent).timestamp.compareTo((y as RecordedEvent).timestamp)
}
