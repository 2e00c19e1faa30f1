/*
 * Declares the Room operations on cache_tab that CacheDao_Impl carries out: single and batch
 * inserts, a read of every row, and deletion of the given rows matched by id.
 */
package storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.CacheEntry;

import java.util.List;

/** The pending upload records in cache_tab. */
@Dao
public interface CacheDao {
    @Insert
    void insert(CacheEntry entry);

    @Insert
    void insertAll(List<CacheEntry> entries);

    @Query("SELECT * FROM cache_tab")
    List<CacheEntry> getAll();

    @Delete
    void delete(List<CacheEntry> entries);
}
