/*
 * Room implementation of YogaDataBase for the single table cache_tab. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the table at schema version 3 and
 * records the open handle. cacheDao lazily builds one CacheDao_Impl under double-checked locking.
 * clearAllTables deletes every row, then checkpoints and compacts the file.
 */
package com.evvavo.proxy.vpn.safe.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import storage.CacheAutoMigration;
import storage.CacheDao;
import storage.CacheDao_Impl;

public final class YogaDataBase_Impl extends YogaDataBase {
    /**
     * volatile lets the unlocked first check in cacheDao see a fully built instance.
     */
    public volatile CacheDao_Impl _cacheDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Registers cache_tab as the one observed table; the empty maps mean no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cache_tab");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 3 is compared with the version stored on disk to decide between creating,
        // migrating or just opening.
        RoomOpenHelper helperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL, and id autoincrements. The expected schema checked in
                // onValidateSchema must describe exactly these columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `time` INTEGER NOT NULL, `times` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the one passed below. Changing the table without
                // updating both makes opening the database fail validation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9711639ba14dce7677369ab711b37605')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cache_tab`");
                // The loop only checks that each registered callback is non-null and invokes no
                // callback method.
                List list = YogaDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(YogaDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // As in dropAllTables, each callback is only checked for null here.
                List list = YogaDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(YogaDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database handle is stored before internalInitInvalidationTracker(db) and
                // before the callbacks run, so both see the open database.
                YogaDataBase_Impl.this.mDatabase = db;
                YogaDataBase_Impl.this.internalInitInvalidationTracker(db);
                List list = YogaDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks receive the database in registration order.
                        YogaDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers from db before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // This expected schema mirrors the CREATE TABLE above column by column. Any
                // difference in name, type, nullability or key position makes the check fail.
                HashMap columns = new HashMap(4);
                // Column arguments are name, type, notNull, primary key position, default value
                // and origin; id alone has key position 1. If value were created nullable on disk,
                // found would report notNull false, and equals would fail.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                columns.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("cache_tab", columns, foreignKeys, indices);
                // Reads cache_tab as it actually exists in the opened database.
                TableInfo found = TableInfo.read(db, "cache_tab");
                if (!expected.equals(found)) {
                    // Room then refuses to open the database and reports this message with both
                    // descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "cache_tab(com.evvavo.proxy.vpn.safe.database.CacheTable).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9711639ba14dce7677369ab711b37605", "dbcb9663a19c88b9dd338b1ed1ac5db8");
        // Reuses the context and file name from config and hands the helper callback to the
        // configured factory, which produces the actual SQLite helper.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configBuilder.name(config.name);
        configBuilder.callback(helperCallback);
        return config.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // CacheDao needs no type converters.
        converters.put(CacheDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public List<Migration> getAutoMigrations(Map map) {
        // Returns one auto-migration and ignores the map argument.
        return Arrays.asList(new CacheAutoMigration());
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required.
        return new HashSet();
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped, and endTransaction rolls
            // the change back.
            beginTransaction();
            db.execSQL("DELETE FROM `cache_tab`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after either commit or rollback; a FULL checkpoint writes the WAL contents into
            // the main file, and the cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CacheDao cacheDao() {
        CacheDao dao;
        // Fast path without taking the lock.
        if (this._cacheDao != null) {
            return this._cacheDao;
        }
        synchronized (this) {
            // Rechecks under the lock, so two threads that both passed the first check create one
            // instance.
            if (this._cacheDao == null) {
                this._cacheDao = new CacheDao_Impl(this);
                dao = this._cacheDao;
            } else {
                dao = this._cacheDao;
            }
        }
        return dao;
    }
}
