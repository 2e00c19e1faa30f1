package com.evvavo.proxy.vpn.safe.database;

import com.evvavo.proxy.vpn.safe.base.YogaApp;

import i1.v_2;

import ja.g_2;

import storage.CacheDao;
import storage.DatabaseExecutor;

import t2.d_2;

import x5.un0;

import xa.i_2;

public abstract class YogaDataBase extends v_2 {
    public static final Companion Companion = new Companion();
    // Database instance, built on first access
    public static final g_2<YogaDataBase> lazyInstance = new g_2<>(DatabaseBuilder.INSTANCE);
    public abstract CacheDao cacheDao();

    public static final class Companion {
        /**
         * Every call goes through the lazy instance, so the first call builds the database and
         * later calls reuse it.
         */
        public final CacheDao getCacheDao() {
            return ((YogaDataBase) YogaDataBase.lazyInstance.a()).cacheDao();
        }
    }

    public static final class DatabaseBuilder extends i_2 implements wa.a_2 {
        public static final DatabaseBuilder INSTANCE = new DatabaseBuilder();
        public DatabaseBuilder() {
            super(0);
        }

        @Override
        public final Object c() {
            // YogaApp.instance must already be set when the database is first built.
            YogaApp.Companion companion = YogaApp.Companion;
            YogaApp instance = YogaApp.instance;
            un0.c(instance);
            // The database file is "yoga.db". The builder receives DatabaseExecutor.INSTANCE
            // before it is built.
            v_2.a_2 builder = d_2.d(instance, YogaDataBase.class, "yoga.db");
            builder.g = DatabaseExecutor.INSTANCE;
            builder.c();
            return builder.b();
        }
    }
}
