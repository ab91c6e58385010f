/*
 * Process-wide Room database holder: init builds the single instance once from the application
 * context, and getInstance hands it out, returning null until init has run. The database exposes
 * one DAO accessor per table group, and an open callback that only defers to the default
 * behaviour.
 */
package com.garrilix.dataprovider.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrilix.dataprovider.db.dao.ChatUserDao;
import com.garrilix.dataprovider.db.dao.CityBeanDao;
import com.garrilix.dataprovider.db.dao.EnumEntityDao;
import com.garrilix.dataprovider.db.dao.RegionEntityDao;
import com.garrilix.dataprovider.db.dao.SearchHistoryEntityDao;
import com.garrilix.dataprovider.db.dao.SubWayDao;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public static final String DB_NAME = "pq_hangzhou.db";

    public static void init(Context context) {
        // Double-checked locking: the outer check skips the lock once the database is built, and
        // the inner one stops two racing callers from each building one.
        if(instance == null){
            synchronized (AppDatabase.class){
                if(instance == null){
                    // The application context keeps the database from holding an Activity. With
                    // destructive fallback, a schema version change that has no registered
                    // migration drops and recreates the tables, losing their data.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, DB_NAME)
                            .addCallback(sOnOpenCallback)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    public static AppDatabase getInstance(){
        return instance;
    }


    private static final Callback sOnOpenCallback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
            super.onDestructiveMigration(db);
        }
    };

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS subway_entity (subway_id TEXT PRIMARY KEY NOT NULL DEFAULT '',line_name TEXT ,line_code TEXT  DEFAULT '',station_name TEXT DEFAULT '',station_code TEXT DEFAULT '',subway_level TEXT NOT NULL,city_code TEXT NOT NULL) ");
        }
    };

    /**
     * Room generates the implementations of these DAO accessors.
     */
    public abstract RegionEntityDao regionEntityDao();

    public abstract CityBeanDao cityBeanDao();

    public abstract SubWayDao subWayDao();

    public abstract EnumEntityDao enumEntityDao();

    public abstract SearchHistoryEntityDao searchHistoryEntityDao();
    public abstract ChatUserDao chatUserDao();

}
