/*
 * Declares the Room database and exposes its CacheDao through the static Companion.
 * Holder.getCacheDao forces lazyInstance, whose DatabaseBuilder opens "yoga.db" with the
 * application instance the first time the database is needed.
 */
package com.evvavo.proxy.vpn.safe.database;

import com.evvavo.proxy.vpn.safe.base.YogaApp;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.CacheDao;
import storage.DatabaseExecutor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class YogaDataBase extends RoomDatabase {
    public static final Holder Companion = new Holder();
    // Database instance, built on first access
    public static final Lazy<YogaDataBase> lazyInstance = LazyKt.lazy(DatabaseBuilder.INSTANCE);
    /**
     * YogaDataBase_Impl supplies this; Room's build step instantiates that class.
     */
    public abstract CacheDao cacheDao();

    public static final class Holder {
        public final CacheDao getCacheDao() {
            // Each call reads the same lazy value, and Kotlin's lazy is synchronized by default,
            // so concurrent first calls build a single database.
            return YogaDataBase.lazyInstance.getValue().cacheDao();
        }
    }

    public static final class DatabaseBuilder extends Lambda implements Function0 {
        public static final DatabaseBuilder INSTANCE = new DatabaseBuilder();
        public DatabaseBuilder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            YogaApp instance = YogaApp.instance;
            // Throws NullPointerException if YogaApp.instance is unset at first database access.
            Intrinsics.checkNotNull(instance);
            RoomDatabase.Builder<YogaDataBase> builder = Room.databaseBuilder(instance, YogaDataBase.class, "yoga.db");
            builder.setQueryExecutor(DatabaseExecutor.INSTANCE);
            // When no migration path fits the stored version, Room drops and recreates the tables,
            // losing cached rows.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }
    }
}
