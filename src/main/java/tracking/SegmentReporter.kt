/*
 * Calls each registered listener with the segment; the copy-on-write list lets listeners be added
 * or removed during a report.
 */
package tracking

import java.util.concurrent.CopyOnWriteArrayList

object SegmentReporter {
    @JvmField val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()

    fun report(segment: Any?) {
        for (listener in listeners) listener(segment)
    }
}
