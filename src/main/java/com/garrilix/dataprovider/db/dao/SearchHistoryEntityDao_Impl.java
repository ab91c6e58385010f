/*
 * Implements the search-history DAO over the search_history table, with one insert, one update,
 * two delete and two query paths. Every write returns a Single that does nothing until it is
 * subscribed; it then runs one statement inside a database transaction and emits the new row id or
 * the number of rows affected. The two queries return Observables that run their SELECT on
 * subscription and again whenever search_history changes, mapping each row into a new
 * SearchHistoryEntity. The adapters and delete statements are built once in the constructor and
 * shared across calls, so each use acquires and then releases them.
 */
package com.garrilix.dataprovider.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and shared statement below is bound to the one RoomDatabase passed in, so all
 * calls share that database's connection and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryEntityDao_Impl implements SearchHistoryEntityDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds an entity's six fields in the column order of its
  // createQuery; used only by insetHistory.
  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  // Binds all six columns plus a WHERE key taken from the same entity; used only by updateHistory.
  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  // Deletes every row for one city code, whatever its insert_type.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  // Deletes rows for one city code and one insert_type; the suffix only separates it from the
  // one-argument overload's statement.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory_1;

  public SearchHistoryEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE (the DAO's REPLACE strategy): a row with the same community_Id is replaced.
        return "INSERT OR REPLACE INTO `search_history` (`community_Id`,`community_name`,`city_code`,`insert_time`,`insert_type`,`key_words`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // Each nullable string goes through bindNull instead of bindString, because bindString
        // does not accept null; placeholder indexes start at 1 and follow the column list in
        // createQuery.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityName());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityCode());
        }
        // insert_time and insert_type are bound with bindLong and no null branch, unlike the
        // string columns.
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getType());
        if (value.getKeyWords() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKeyWords());
        }
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values break a table constraint, the statement throws, and the
        // transaction in updateHistory rolls back.
        return "UPDATE OR ABORT `search_history` SET `community_Id` = ?,`community_name` = ?,`city_code` = ?,`insert_time` = ?,`insert_type` = ?,`key_words` = ? WHERE `community_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityName());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityCode());
        }
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getType());
        if (value.getKeyWords() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKeyWords());
        }
        // Placeholder 7 is the WHERE key, read again from getCommunityId, so the row changed is
        // the one whose id already equals the entity's id. An id not in the table changes 0 rows.
        // A null id binds NULL, and community_Id = NULL is never true in SQL, so that also changes
        // nothing.
        if (value.getCommunityId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // city_code = NULL is never true in SQL, so a null cityCode deletes nothing and the Single
        // emits 0.
        final String _query = "DELETE FROM  search_history WHERE city_code = (?);";
        return _query;
      }
    };
    this.__preparedStmtOfClearHistory_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  search_history WHERE city_code = (?) AND insert_type = (?);";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insetHistory(final SearchHistoryEntity SearchHistoryEntity) {
    // Deferred: nothing touches the database until subscription, and each new subscription inserts
    // again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, that call is skipped, endTransaction in finally rolls back, and the exception
        // reaches the subscriber as the Single's error.
        __db.beginTransaction();
        try {
          // Emits the SQLite rowid that the insert reports for the row.
          long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(SearchHistoryEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateHistory(final SearchHistoryEntity SearchHistoryEntity) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows the UPDATE changed, so the Single emits 0 when no
          // row has the entity's id.
          _total += __updateAdapterOfSearchHistoryEntity.handle(SearchHistoryEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> clearHistory(final String cityCode) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement. It is bound before the transaction
        // opens, and released in finally even when the delete throws, so the next call can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
        int _argIndex = 1;
        if (cityCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityCode);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete gives the number of rows deleted: with three history rows for the
          // city, the Single emits 3, and it emits 0 if none match.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearHistory.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> clearHistory(final String cityCode, final int type) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory_1.acquire();
        int _argIndex = 1;
        if (cityCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityCode);
        }
        _argIndex = 2;
        // type fills the second placeholder as a long, compared against insert_type.
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearHistory_1.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<SearchHistoryEntity>> queryAllByCityCode(final String cityCode) {
    // Newest first and at most five rows: if a city has seven rows, only the five with the largest
    // insert_time are emitted.
    final String _sql = "SELECT * FROM search_history WHERE city_code = (?) ORDER BY insert_time DESC LIMIT 5 ;";
    // The query is acquired and bound once, outside the callable, so every re-run after a table
    // change uses the same cityCode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityCode);
    }
    // createObservable runs the callable on subscription and again each time search_history is
    // invalidated by a write through this database, emitting a fresh list each time. The false
    // argument means the read is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"search_history"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter; a missing column throws instead of filling the wrong field.
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "community_Id");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "community_name");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_type");
          final int _cursorIndexOfKeyWords = CursorUtil.getColumnIndexOrThrow(_cursor, "key_words");
          // The list is presized to the cursor's row count, at most five here because of the
          // LIMIT.
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            _item = new SearchHistoryEntity();
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpCommunityName;
            if (_cursor.isNull(_cursorIndexOfCommunityName)) {
              _tmpCommunityName = null;
            } else {
              _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
            }
            _item.setCommunityName(_tmpCommunityName);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final long _tmpTime;
            // insert_time and insert_type are read with no isNull check, unlike the string
            // columns.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyWords;
            if (_cursor.isNull(_cursorIndexOfKeyWords)) {
              _tmpKeyWords = null;
            } else {
              _tmpKeyWords = _cursor.getString(_cursorIndexOfKeyWords);
            }
            _item.setKeyWords(_tmpKeyWords);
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
  public Observable<List<SearchHistoryEntity>> querySearchHistory(final String cityCode,
      final int type, final int count) {
    // count fills LIMIT: with count 10 and three matching rows, three rows are emitted; with count
    // 0 the list is empty; in SQLite a negative LIMIT sets no upper bound.
    final String _sql = "SELECT * FROM search_history WHERE city_code = (?) AND  insert_type = (?)  ORDER BY insert_time DESC "
        + " LIMIT (?) ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cityCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // Re-runs with the same three bound values whenever search_history changes; rows are mapped
    // exactly as in queryAllByCityCode.
    return RxRoom.createObservable(__db, false, new String[]{"search_history"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "community_Id");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "community_name");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_type");
          final int _cursorIndexOfKeyWords = CursorUtil.getColumnIndexOrThrow(_cursor, "key_words");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            _item = new SearchHistoryEntity();
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpCommunityName;
            if (_cursor.isNull(_cursorIndexOfCommunityName)) {
              _tmpCommunityName = null;
            } else {
              _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
            }
            _item.setCommunityName(_tmpCommunityName);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyWords;
            if (_cursor.isNull(_cursorIndexOfKeyWords)) {
              _tmpKeyWords = null;
            } else {
              _tmpKeyWords = _cursor.getString(_cursorIndexOfKeyWords);
            }
            _item.setKeyWords(_tmpKeyWords);
            _result.add(_item);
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

  // Returns an empty list: no type converter classes are required, since every column maps
  // directly to a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
