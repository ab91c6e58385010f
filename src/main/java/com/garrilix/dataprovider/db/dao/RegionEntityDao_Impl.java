/*
 * Implements RegionEntityDao over a Room database for the region_entity table. A single insertion
 * adapter binds the public fields of each RegionEntity into an INSERT OR REPLACE, and both insert
 * overloads run it in a transaction once their Single is subscribed. queryByCity and haveData bind
 * their query once and return Observables that re-run it whenever the table changes. queryByCity
 * maps each row through the six-argument RegionEntity constructor, and haveData reads a single
 * count.
 */
package com.garrilix.dataprovider.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.dataprovider.db.entity.RegionEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RegionEntityDao_Impl implements RegionEntityDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads and created once against __db.
   */
  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  public RegionEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // A conflict on a unique or primary key replaces the existing row instead of aborting the
        // insert.
        return "INSERT OR REPLACE INTO `region_entity` (`region_id`,`region_name`,`region_code`,`region_level`,`city_code`,`county_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        if (value.regionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.regionId);
        }
        if (value.regionName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.regionName);
        }
        if (value.regionCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.regionCode);
        }
        // regionLevel is a primitive int, so it has no null case and is always bound as an
        // integer; the other five fields bind NULL when they are null.
        stmt.bindLong(4, value.regionLevel);
        if (value.city_code == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.city_code);
        }
        if (value.county_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.county_code);
        }
      }
    };
  }

  @Override
  public Single<Long[]> insert(final RegionEntity... from) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // One transaction covers the whole batch. If any row fails, setTransactionSuccessful is
        // never reached and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
          // Yields one boxed row id per entity, in the order given.
          Long[] _result = __insertionAdapterOfRegionEntity.insertAndReturnIdsArrayBox(from);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long[]> insert(final List<RegionEntity> from) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          Long[] _result = __insertionAdapterOfRegionEntity.insertAndReturnIdsArrayBox(from);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<RegionEntity>> queryByCity(final String city_code) {
    final String _sql = "SELECT * FROM REGION_ENTITY WHERE city_code =(?)";
    // The statement is bound once here, before subscription, so every re-emission of the
    // Observable runs it with the same city_code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null city_code binds NULL, and city_code = NULL is never true in SQL, so the list comes
    // back empty.
    if (city_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city_code);
    }
    // Re-queries and emits a new list each time REGION_ENTITY is modified through this database.
    return RxRoom.createObservable(__db, false, new String[]{"REGION_ENTITY"}, new Callable<List<RegionEntity>>() {
      @Override
      public List<RegionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per cursor; a missing column throws rather than mapping
          // the wrong data.
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
          final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
          final int _cursorIndexOfRegionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "region_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegionEntity _item;
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpRegionCode;
            if (_cursor.isNull(_cursorIndexOfRegionCode)) {
              _tmpRegionCode = null;
            } else {
              _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
            }
            final int _tmpRegionLevel;
            // Read without an isNull check because the constructor takes a primitive int for the
            // level.
            _tmpRegionLevel = _cursor.getInt(_cursorIndexOfRegionLevel);
            final String _tmpCity_code;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCity_code = null;
            } else {
              _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            }
            final String _tmpCounty_code;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCounty_code = null;
            } else {
              _tmpCounty_code = _cursor.getString(_cursorIndexOfCountyCode);
            }
            // Arguments follow the constructor's order: id, name, code, level, city code, county
            // code.
            _item = new RegionEntity(_tmpRegionId,_tmpRegionName,_tmpRegionCode,_tmpRegionLevel,_tmpCity_code,_tmpCounty_code);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for this callable to be garbage-collected, because the Observable can keep
      // re-running the statement while it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Long> haveData() {
    final String _sql = "SELECT count(*) FROM REGION_ENTITY ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the count again after each change to REGION_ENTITY, so a subscriber sees it move from
    // 0 to a positive value once regions are inserted.
    return RxRoom.createObservable(__db, false, new String[]{"REGION_ENTITY"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) always returns exactly one non-null row, so the result is the row count, such
          // as 0 for an empty table; the null branches only cover a cursor with no row.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every column is a string or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
