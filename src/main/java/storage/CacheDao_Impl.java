/*
 * Each write runs in its own transaction through statement adapters that the constructor builds
 * once. getAll runs a plain query and maps each cursor row to a CacheEntry. Every call first
 * checks that it is not running inside a suspending transaction. An entry's state is written to
 * the times column, and getAll passes that column back as the fourth constructor argument.
 */
package storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.CacheEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * CacheDao over cache_tab, written as Room's generated implementation; YogaDataBase_Impl builds it.
 */
public final class CacheDao_Impl implements CacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;
    private final EntityDeletionOrUpdateAdapter<CacheEntry> __deletionAdapterOfCacheEntry;

    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL instead of 0. With OR ABORT, any
                // constraint clash fails the statement, and the surrounding transaction then rolls
                // back.
                return "INSERT OR ABORT INTO `cache_tab` (`id`,`value`,`time`,`times`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CacheEntry entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getValue());
                statement.bindLong(3, entity.getTime());
                // The times column is filled from getState.
                statement.bindLong(4, entity.getState());
            }
        };
        this.__deletionAdapterOfCacheEntry = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by id alone, so an entry whose id is not in the table deletes
                // nothing.
                return "DELETE FROM `cache_tab` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CacheEntry entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public void insert(CacheEntry entry) {
        // Room's check that this blocking call is not made while a suspending transaction holds
        // the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheEntry.insert(entry);
            // Without this mark, endTransaction rolls back, so an exception from the insert leaves
            // the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<CacheEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction: if any entry fails, none of them is kept.
            __insertionAdapterOfCacheEntry.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CacheEntry> getAll() {
        // The query has no arguments, so it is acquired with zero bind slots and released in
        // finally.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_tab", 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly rather than copied, and there is no cancellation signal.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws instead of
            // reading the wrong data.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int value = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int times = CursorUtil.getColumnIndexOrThrow(cursor, "times");
            List<CacheEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor order is time, value, id, times: a row with id 5, value "{}",
                // time 1 and times 0 becomes CacheEntry(1, "{}", 5, 0).
                result.add(new CacheEntry(cursor.getLong(time), cursor.getString(value), cursor.getLong(id), cursor.getInt(times)));
            }
            // An empty table gives an empty list, not null.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void delete(List<CacheEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each entry by id inside this single transaction.
            __deletionAdapterOfCacheEntry.handleMultiple(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
