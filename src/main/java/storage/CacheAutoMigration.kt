package storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The automatic migration from version 2 of yoga.db to 3, which leaves cache_tab as it is. */
class CacheAutoMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
