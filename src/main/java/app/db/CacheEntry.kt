package app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One pending upload record in cache_tab; state is its times column. */
@Entity(tableName = "cache_tab")
data class CacheEntry(
    var time: Long = 0,
    var value: String = "",
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "times") var state: Int = 0,
)
