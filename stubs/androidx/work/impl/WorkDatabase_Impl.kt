// Small working replacement for WorkManager's database: a Database over SQLite holding the WorkTag table.
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase
import persistence.Database

class WorkDatabase_Impl(db: SQLiteDatabase = SQLiteDatabase.create(null)) : Database(db) {
    /**
     * This stub has only WorkTag, while WorkManager's database also holds WorkSpec and other
     * tables.
     */
    init {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, " +
                "PRIMARY KEY(`tag`, `work_spec_id`))"
        )
    }
}
