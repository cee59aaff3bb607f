/*
 * A temporary SQLite table holds one row per table id with an invalidated flag. The compiled
 * cleanup statement clears every set flag and returns how many rows it reset. Observers keep
 * insertion order by key, and pendingRefresh is an atomic flag shared across threads.
 */
package invalidation

import android.database.sqlite.SQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import persistence.Database

fun interface TrackedObserver {
    fun notifyTables(tableIds: Set<Int>)
}

class CleanupStatement(private val statement: SQLiteStatement) {
    fun executeUpdate(): Int = statement.executeUpdateDelete()
}

// Builds its log table and reset statement on the database when created.
class InvalidationTracker(@JvmField val database: Database) {
    @JvmField
    val pendingRefresh = AtomicBoolean(false)

    @JvmField
    val observerMap = LinkedHashMap<Any, TrackedObserver>()

    @JvmField
    var statement: CleanupStatement? = null

    init {
        // IF NOT EXISTS lets another tracker on the same connection reuse the table.
        database.db.execSQL(
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log " +
                "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
        )
        statement = CleanupStatement(
            database.db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        )
    }

    // The log table is set up in init, so a built tracker is always ready.
    fun shouldRefresh(): Boolean = true
}
