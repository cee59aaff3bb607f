/*
 * Wraps an SQLiteDatabase with a read-write lock, a helper exposing transaction control, and a
 * query method that binds an SqlQuery's arguments as the cursor is built.
 */
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.locks.ReentrantReadWriteLock

open class Database(@JvmField val db: SQLiteDatabase) {
    @JvmField
    val readWriteLock = ReentrantReadWriteLock()

    private val helper = OpenHelper(db)

    // Nothing here opens a suspending transaction, so there is none to be inside of.
    fun assertNotSuspendingTransaction() {}

    fun getOpenHelper(): OpenHelper = helper

    fun query(query: SqlQuery): Cursor =
        db.rawQueryWithFactory({ _, driver, table, program ->
            query.bindTo(program)
            SQLiteCursor(driver, table, program)
        }, query.sql, null, "")
}

class OpenHelper(db: SQLiteDatabase) {
    val writableDatabase = WritableDb(db)
}

class WritableDb(private val db: SQLiteDatabase) {
    fun inTransaction(): Boolean = db.inTransaction()

    /**
     * Non-exclusive, so in WAL mode other connections can still read during the transaction.
     */
    fun startTransaction() = db.beginTransactionNonExclusive()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()
}
