/*
 * Implements SubWayDao against the subway_entity table, with two insert entry points that share
 * one INSERT OR REPLACE adapter, a city lookup and a row count. The inserts are Singles that run
 * only on subscription; each writes the whole batch in one transaction and emits the rowids in a
 * boxed array. The two reads are Observables that run their SELECT on subscription and again
 * whenever subway_entity changes. The lookup maps each row onto the public fields of a new
 * SubwayEntity, field by field.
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

import com.garrilix.dataprovider.db.entity.SubwayEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubWayDao_Impl implements SubWayDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; it compiles the INSERT once and binds seven fields in the
  // column order of its createQuery.
  private final EntityInsertionAdapter<SubwayEntity> __insertionAdapterOfSubwayEntity;

  public SubWayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubwayEntity = new EntityInsertionAdapter<SubwayEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes with an existing row on a unique key replaces that row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `subway_entity` (`subway_id`,`line_name`,`line_code`,`station_name`,`station_code`,`subway_level`,`city_code`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubwayEntity value) {
        // All seven columns are strings, so each one gets a null check and goes through bindNull
        // instead of bindString when it is null.
        if (value.subwayId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.subwayId);
        }
        if (value.lineName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lineName);
        }
        if (value.lineCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lineCode);
        }
        if (value.stationName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.stationName);
        }
        if (value.stationCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.stationCode);
        }
        if (value.subwayLevel == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subwayLevel);
        }
        if (value.cityCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cityCode);
        }
      }
    };
  }

  @Override
  public Single<Long[]> insert(final SubwayEntity... entities) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // One transaction covers the whole batch: if any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
        // call.
        __db.beginTransaction();
        try {
          // Emits one rowid per entity, boxed as Long[].
          Long[] _result = __insertionAdapterOfSubwayEntity.insertAndReturnIdsArrayBox(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Does the same as the varargs overload but takes a List; both use the same adapter and the same
  // transaction pattern.
  @Override
  public Single<Long[]> insert(final List<SubwayEntity> entities) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          Long[] _result = __insertionAdapterOfSubwayEntity.insertAndReturnIdsArrayBox(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<SubwayEntity>> queryByCity(final String cityCodes) {
    final String _sql = "SELECT * FROM subway_entity WHERE city_code in (?)";
    // The query is acquired and bound once, outside the callable, so each re-run after a table
    // change uses the same cityCodes value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityCodes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityCodes);
    }
    // Re-runs the callable and emits a new list whenever subway_entity is invalidated; false means
    // the read is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"subway_entity"}, new Callable<List<SubwayEntity>>() {
      @Override
      public List<SubwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter and a missing column throws.
          final int _cursorIndexOfSubwayId = CursorUtil.getColumnIndexOrThrow(_cursor, "subway_id");
          final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
          final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
          final int _cursorIndexOfSubwayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "subway_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          // The list is presized to the cursor's row count before the rows are copied.
          final List<SubwayEntity> _result = new ArrayList<SubwayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubwayEntity _item;
            _item = new SubwayEntity();
            // Each column is checked with isNull before getString, so a NULL column leaves the
            // matching field null.
            if (_cursor.isNull(_cursorIndexOfSubwayId)) {
              _item.subwayId = null;
            } else {
              _item.subwayId = _cursor.getString(_cursorIndexOfSubwayId);
            }
            if (_cursor.isNull(_cursorIndexOfLineName)) {
              _item.lineName = null;
            } else {
              _item.lineName = _cursor.getString(_cursorIndexOfLineName);
            }
            if (_cursor.isNull(_cursorIndexOfLineCode)) {
              _item.lineCode = null;
            } else {
              _item.lineCode = _cursor.getString(_cursorIndexOfLineCode);
            }
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _item.stationName = null;
            } else {
              _item.stationName = _cursor.getString(_cursorIndexOfStationName);
            }
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _item.stationCode = null;
            } else {
              _item.stationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            if (_cursor.isNull(_cursorIndexOfSubwayLevel)) {
              _item.subwayLevel = null;
            } else {
              _item.subwayLevel = _cursor.getString(_cursorIndexOfSubwayLevel);
            }
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _item.cityCode = null;
            } else {
              _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to Room only when the callable is finalized, because every
        // re-run of the observable reads through it.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Long> haveData() {
    // count(*) always returns exactly one row, so for an empty table the observable emits 0 rather
    // than null.
    final String _sql = "SELECT  count(*) FROM subway_entity ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the count again each time subway_entity changes, for example after one of the inserts
    // above commits.
    return RxRoom.createObservable(__db, false, new String[]{"subway_entity"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The count is read from the single result column at index 0.
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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
        // Releases the query only when the callable is finalized, because every re-run of the
        // count reads through it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: no type converter classes are required, since every column is a plain
    // string.
    return Collections.emptyList();
  }
}
