/*
 * Queries are pooled. acquire reuses a released query with enough slots, or makes one, then sets
 * its sql and count; release clears the arguments and keeps at most 15 queries.
 */
package persistence

import android.database.sqlite.SQLiteProgram

open class SqlQuery(sql: String, argCount: Int) {
    var sql = sql
        private set
    private var argCount = argCount
    private val args = arrayOfNulls<String>(argCount)

    fun bindNull(index: Int) {
        // Indexes are 1-based, as SQLite's are.
        args[index - 1] = null
    }

    fun bindString(index: Int, value: String) {
        args[index - 1] = value
    }

    fun bindTo(program: SQLiteProgram) {
        for (i in 1..argCount) {
            val value = args[i - 1]
            if (value == null) program.bindNull(i) else program.bindString(i, value)
        }
    }

    fun release() {
        args.fill(null)
        synchronized(pool) {
            if (pool.size < 15) pool.add(this)
        }
    }

    companion object {
        private val pool = ArrayList<SqlQuery>()

        // A released query with room for the arguments is reused; otherwise a new one is made.
        fun acquire(argCount: Int, sql: String): SqlQuery {
            val query = synchronized(pool) {
                // E.g. with pool sizes [2, 5], acquire(3) takes the size-5 query. bindTo binds
                // only argCount arguments, so the spare slots are skipped.
                pool.indexOfFirst { it.args.size >= argCount }.takeIf { it >= 0 }?.let { pool.removeAt(it) }
            } ?: SqlQuery(sql, argCount)
            query.sql = sql
            query.argCount = argCount
            return query
        }
    }
}
