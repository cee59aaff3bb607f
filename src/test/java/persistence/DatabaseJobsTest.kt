/*
 * Robolectric tests on an in-memory work database that pin tag lookup, the invalidation tracker's
 * refresh and session fetch. A refresh needs pendingRefresh set before TaskRunner kind 8 runs; it
 * then reads the rows flagged in room_table_modification_log, hands their table ids to every
 * observer and clears the flags. flag writes those rows directly.
 */
package persistence

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.s_2
import app.adapter.shared.DelegatingHandler
import app.adapter.shared.EntityInsertAdapter
import app.tasks.TaskRunner
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import invalidation.InvalidationTracker
import invalidation.TrackedObserver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import session.SessionKey
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {
    private val db = WorkDatabase_Impl()
    private val tracker = InvalidationTracker(db)
    private val got = ArrayList<Set<Int>>()

    private fun flag(vararg ids: Int) = ids.forEach {
        // INSERT OR REPLACE lets an id be flagged again without a key clash.
        db.db.execSQL("INSERT OR REPLACE INTO room_table_modification_log VALUES (?, 1)", arrayOf(it))
    }

    private fun refresh() {
        tracker.pendingRefresh.set(true)
        TaskRunner(tracker, 8).run()
    }

    /**
     * Counts rows whose flag is still set.
     */
    private fun flagged() = db.query(SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1", 0)).use { it.count }

    @Test fun tags() {
        val insert = EntityInsertAdapter(db, 6)
        // The repeated t1/w1 row must not appear twice among w1's tags.
        for (row in listOf("t1" to "w1", "t2" to "w1", "t1" to "w2", "t1" to "w1")) insert.execute(row.first, row.second)
        val handler = DelegatingHandler(db)
        // Sorted so the check does not depend on row order.
        assertEquals(listOf("t1", "t2"), handler.getTags("w1").sortedBy { it })
        assertEquals(listOf<String>(), handler.getTags("w3"))
        // An unknown or null work id gives an empty list.
        assertEquals(listOf<String>(), handler.getTags(null))
    }

    @Test fun invalidation() {
        flag(0, 2)
        // Row 5 is logged but unflagged, so it must not be reported.
        db.db.execSQL("INSERT INTO room_table_modification_log VALUES (?, 0)", arrayOf(5))
        tracker.observerMap["a"] = TrackedObserver { got.add(it) }
        tracker.observerMap["b"] = TrackedObserver { got.add(it) }
        refresh()
        assertEquals(listOf(setOf(0, 2), setOf(0, 2)), got)
        assertEquals(0, flagged())
        // The flags were cleared, so a second refresh notifies nobody.
        refresh()
        assertEquals(2, got.size)
    }

    @Test fun invalidationRules() {
        tracker.observerMap["a"] = TrackedObserver { got.add(it) }
        flag(1)
        // Without pendingRefresh set this run does nothing.
        TaskRunner(tracker, 8).run()
        // A refresh inside an open transaction delivers nothing and keeps the flag.
        db.db.beginTransaction()
        refresh()
        db.db.endTransaction()
        assertEquals(listOf<Set<Int>>(), got)
        assertEquals(1, flagged())
        tracker.statement = null
        val e = assertThrows(IllegalStateException::class.java) { TaskRunner(tracker, 8).readInvalidatedTables() }
        assertEquals("Required value was null.", e.message)
        // On a closed database a refresh logs one ROOM message and notifies nobody.
        db.db.close()
        ShadowLog.clear()
        refresh()
        assertEquals(1, ShadowLog.getLogsForTag("ROOM").size)
        assertEquals(listOf<Set<Int>>(), got)
    }

    @Test fun session() {
        val rec = Any()
        val store = SessionStore(mapOf("k" to rec))
        // A known key returns the stored record; an unknown one returns null.
        assertSame(rec, d_2(s_2(SessionKey("k"), store)).fetchSession()?.record)
        assertNull(d_2(s_2(SessionKey("x"), store)).fetchSession())
    }
}
