package com.evvavo.proxy.vpn.safe.database;

import i1.l_2;
import i1.w_2;

import i6.h0_2;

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

/**
 * Concrete database with a single table, cache_tab, and a single DAO.
 */
public final class YogaDataBase_Impl extends YogaDataBase {
    public volatile CacheDao_Impl _cacheDao;

    @Override
    public l_2 e() {
        return new l_2(this, new HashMap(0), new HashMap(0), "cache_tab");
    }

    @Override
    public m1.c_2 f(i1.d_2 config) {
        w_2 helperCallback = new w_2(config, new w_2.a_2(3) {
            @Override
            public void a(m1.b_2 db) {
                n1.c_2 database = (n1.c_2) db;
                // Every column is NOT NULL, and id autoincrements. The expected schema checked in
                // g must describe exactly these columns.
                database.Y0("CREATE TABLE IF NOT EXISTS `cache_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `time` INTEGER NOT NULL, `times` INTEGER NOT NULL)");
                database.Y0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the one passed at 430. Changing the table without
                // updating both makes opening the database fail validation.
                database.Y0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9711639ba14dce7677369ab711b37605')");
            }

            @Override
            public void b(m1.b_2 db) {
                ((n1.c_2) db).Y0("DROP TABLE IF EXISTS `cache_tab`");
                List list = YogaDataBase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // The loop only checks each registered callback for null. A null entry
                        // throws NullPointerException.
                        Objects.requireNonNull(YogaDataBase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public void c(m1.b_2 db) {
                List list = YogaDataBase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(YogaDataBase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public void d(m1.b_2 db) {
                // The database handle is stored before n(db) and before the callbacks run, so both
                // see the open database.
                YogaDataBase_Impl.this.a_5 = db;
                YogaDataBase_Impl.this.n(db);
                List list = YogaDataBase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        YogaDataBase_Impl.this.f.get(i).a(db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(m1.b_2 db) {
                h0_2.h(db);
            }

            @Override
            public w_2.b_2 g(m1.b_2 db) {
                // This expected schema mirrors the CREATE TABLE at 364 column by column. Any
                // difference in name, type, nullability or key position makes the check fail.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new k1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                hashMap.put("value", new k1.a_2.a_3("value", "TEXT", true, 0, null, 1));
                hashMap.put("time", new k1.a_2.a_3("time", "INTEGER", true, 0, null, 1));
                hashMap.put("times", new k1.a_2.a_3("times", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                k1.a_2 expected = new k1.a_2("cache_tab", hashMap, hashSet, hashSet2);
                k1.a_2 found = k1.a_2.a(db, "cache_tab");
                if (!expected.equals(found)) {
                    // On mismatch, the message carries both the expected and the found schema.
                    return new w_2.b_2(false, "cache_tab(com.evvavo.proxy.vpn.safe.database.CacheTable).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new w_2.b_2(true, null);
            }
        }, "9711639ba14dce7677369ab711b37605", "dbcb9663a19c88b9dd338b1ed1ac5db8");
        m1.c_2.b_2.a_2 configBuilder = m1.c_2.b_2.a(config.a);
        configBuilder.b = config.b;
        configBuilder.c = helperCallback;
        return config.c.a(configBuilder.a());
    }

    @Override
    public Map<Class<?>, List<Class<?>>> j() {
        HashMap hashMap = new HashMap();
        hashMap.put(CacheDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public List<j1.a_2> g(Map<Class<Object>, Object> map) {
        // CacheAutoMigration is the only migration supplied.
        return Arrays.asList(new CacheAutoMigration());
    }

    @Override
    public Set<Class<Object>> i() {
        return new HashSet();
    }

    @Override
    public CacheDao cacheDao() {
        CacheDao dao;
        // The unlocked fast path relies on _cacheDao being volatile, so a thread never sees a
        // partly built DAO.
        if (this._cacheDao != null) {
            return this._cacheDao;
        }
        synchronized (this) {
            // The second check inside the lock stops two threads from each creating a
            // CacheDao_Impl.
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
