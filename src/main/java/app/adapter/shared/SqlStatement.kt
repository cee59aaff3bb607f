/*
 * Runs one of two fixed SQL updates, picked once by code; any other code throws
 * IllegalArgumentException at construction.
 */
package app.adapter.shared

import persistence.Database

// The code picks the SQL: 6 inserts a WorkTag (tag, work_spec_id), 16 deletes the tags of a work spec.
open class SqlStatement(@JvmField val database: Database, code: Int) {
    @JvmField
    val sql = when (code) {
        6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        16 -> "DELETE FROM worktag WHERE work_spec_id=?"
        else -> throw IllegalArgumentException("Unknown statement $code")
    }

    /**
     * Compiles the statement afresh on each call and closes it afterwards; returns the rows
     * changed, e.g. 0 for a duplicate the insert ignored.
     */
    fun execute(vararg args: String): Int =
        database.db.compileStatement(sql).use {
            it.bindAllArgsAsStrings(args)
            it.executeUpdateDelete()
        }
}

class EntityInsertAdapter(database: Database, code: Int) : SqlStatement(database, code)
