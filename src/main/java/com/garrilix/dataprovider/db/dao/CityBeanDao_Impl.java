/*
 * Implements CityBeanDao on Room by mapping each CityBean to one city_bean row and back. Writes
 * come in two shapes: synchronous methods that block the caller's thread, and Single or
 * Completable methods that do nothing until subscribed. Every write wraps its statement in its own
 * transaction. Reads are the blocking getAll, a one-shot Single, or Observables that rerun
 * whenever city_bean changes, so any write here makes the open Observables emit again. Every read
 * path builds CityBean the same way: nullable strings through isNull checks, the level as an int,
 * and each flag as true for any nonzero value.
 */
package com.garrilix.dataprovider.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.dataprovider.db.entity.CityBean;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the city_bean table. The four flags (hot_city, city_locate, visit_city, open_city)
 * are stored as 0/1 integers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityBeanDao_Impl implements CityBeanDao {
  // The one database this DAO serves. Its transactions make each write all-or-nothing, and its
  // table-invalidation tracking is what makes the Observable queries rerun after writes to
  // city_bean.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used only by insertList. When a row with the same primary key
  // already exists, SQLite removes it and inserts the whole new row. The key is code, the column
  // the delete adapter matches on. Every column, the flags included, takes the new bean's values,
  // so a stored open_city of 1 becomes 0 if the new bean is not open.
  private final EntityInsertionAdapter<CityBean> __insertionAdapterOfCityBean;

  // INSERT OR ABORT adapter behind insertAll, insertCityBean and insert. A code that already
  // exists makes the statement throw instead of overwriting, which then fails the surrounding
  // transaction.
  private final EntityInsertionAdapter<CityBean> __insertionAdapterOfCityBean_1;

  // Deletes match on code alone; every other field of the passed bean is ignored.
  private final EntityDeletionOrUpdateAdapter<CityBean> __deletionAdapterOfCityBean;

  // Parameterless statement that clears open_city on every row. It is compiled once and handed out
  // through acquire and release, so repeated calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllOpenStateFalse;

  // Only builds the adapter objects. Each one keeps its SQL text and binds one bean per call, so
  // the column order in each createQuery and the indexes in its bind method must change together.
  public CityBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityBean = new EntityInsertionAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes below: code is 1 through province_code at 10,
        // then hot_city, city_locate, visit_city and open_city at 11 to 14.
        return "INSERT OR REPLACE INTO `city_bean` (`code`,`pinyin`,`pinyin_first`,`city_level`,`city_code`,`city_name`,`county_code`,`county_name`,`province_name`,`province_code`,`hot_city`,`city_locate`,`visit_city`,`open_city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per bean being inserted. Indexes are 1-based and match the question marks in
      // the query above in order.
      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString refuses a null
        // value.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinyin());
        }
        if (value.getPinyinFirst() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPinyinFirst());
        }
        // getLevel returns a primitive int, so city_level is never bound as NULL here.
        stmt.bindLong(4, value.getLevel());
        if (value.getCityCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityCode());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityName());
        }
        if (value.getCountyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountyCode());
        }
        if (value.getCountyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountyName());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvinceName());
        }
        if (value.getProvinceCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvinceCode());
        }
        // Each flag becomes an integer before binding. For example, a bean with isHotCity true
        // binds 1 at index 11 and one with false binds 0. The read paths turn these back with a
        // nonzero test.
        final int _tmp;
        _tmp = value.isHotCity() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCityLocate() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isVisitCity() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOpenCity() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
      }
    };
    this.__insertionAdapterOfCityBean_1 = new EntityInsertionAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the REPLACE adapter; only the conflict clause differs. A column
        // change must edit both queries and both bind methods the same way.
        return "INSERT OR ABORT INTO `city_bean` (`code`,`pinyin`,`pinyin_first`,`city_level`,`city_code`,`city_name`,`county_code`,`county_name`,`province_name`,`province_code`,`hot_city`,`city_locate`,`visit_city`,`open_city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinyin());
        }
        if (value.getPinyinFirst() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPinyinFirst());
        }
        stmt.bindLong(4, value.getLevel());
        if (value.getCityCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityCode());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityName());
        }
        if (value.getCountyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountyCode());
        }
        if (value.getCountyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountyName());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvinceName());
        }
        if (value.getProvinceCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvinceCode());
        }
        // Flag binding matches the REPLACE adapter exactly: true becomes 1 and false 0 at indexes
        // 11 to 14.
        final int _tmp;
        _tmp = value.isHotCity() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCityLocate() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isVisitCity() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOpenCity() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
      }
    };
    this.__deletionAdapterOfCityBean = new EntityDeletionOrUpdateAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        // Only code is bound, so a bean that differs from the stored row in every other field
        // still deletes that row.
        return "DELETE FROM `city_bean` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        // A bean with a null code binds NULL, and code = NULL is never true in SQL, so such a bean
        // deletes nothing.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    // Shared because its SQL never varies. The IN-list updates below cannot share a statement this
    // way, since their text depends on the list size.
    this.__preparedStmtOfUpdateAllOpenStateFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row gets open_city 0, including rows with a null
        // city_code.
        final String _query = "UPDATE city_bean SET open_city = 0";
        return _query;
      }
    };
  }

  // Inserts through the REPLACE adapter, so existing codes are overwritten rather than rejected.
  // Nothing runs until subscription, and each new subscription inserts the list again.
  @Override
  public Single<Long[]> insertList(final List<CityBean> cityBeans) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row from this call.
        __db.beginTransaction();
        try {
          // Returns the new rowids in the same order as cityBeans. For example, two beans give an
          // array of two ids, and an empty list gives an empty array with no rows written.
          Long[] _result = __insertionAdapterOfCityBean.insertAndReturnIdsArrayBox(cityBeans);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally commits when setTransactionSuccessful ran and rolls back
          // otherwise, so a thrown insert never leaves the transaction open.
          __db.endTransaction();
        }
      }
    });
  }

  // Blocks the caller's thread and uses the ABORT adapter. Example: with a stored row coded A,
  // insertAll(B, A) writes B, then A conflicts and throws. The transaction ends without success,
  // so B is rolled back too and the table is as before.
  @Override
  public void insertAll(final CityBean... users) {
    // Room's check that this blocking call is not made inside a suspending, coroutine-style
    // transaction; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityBean_1.insert(users);
      // Success is marked only after the whole batch is inserted, so a throw from any bean leaves
      // nothing of this call in the table.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs form: the whole list goes in one transaction, and one duplicate code
  // throws and discards every row of the call.
  @Override
  public void insertAll(final List<CityBean> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityBean_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose code matches. A bean with no matching row changes nothing and raises no
  // error, and the affected-row count that handle returns is dropped.
  @Override
  public void delete(final CityBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a throw here means nothing is committed.
      __deletionAdapterOfCityBean.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All beans are deleted in one transaction, so if one delete throws, none of them stay deleted.
  @Override
  public void delete(final CityBean... cityBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete once per bean, reusing the same compiled statement for each.
      __deletionAdapterOfCityBean.handleMultiple(cityBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-bean ABORT insert. A bean whose code already exists throws and leaves the stored row as
  // it was.
  @Override
  public void insertCityBean(final CityBean cityBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityBean_1.insert(cityBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Does the same as insertCityBean, through the same adapter and the same transaction steps.
  @Override
  public void insert(final CityBean cityBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityBean_1.insert(cityBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred: the update runs on subscription, and the Completable completes once it has
  // committed. If updateOpenStateTrue runs after it, the only rows left open are those whose
  // city_code was in that list.
  @Override
  public Completable updateAllOpenStateFalse() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released after it. While it
        // is held, a concurrent caller is given a separate statement rather than this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllOpenStateFalse.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the changed-row count, and this Completable drops it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // release sits in finally after endTransaction, so even a failed update gives the
          // statement back for the next call.
          __preparedStmtOfUpdateAllOpenStateFalse.release(_stmt);
        }
      }
    });
  }

  // The SQL is rebuilt on every subscription because the number of placeholders follows the list
  // size. For three codes, the text ends in IN (?,?,?). The list is read when the Completable
  // runs, not when this method is called. An empty list updates no rows.
  @Override
  public Completable updateOpenStateFalse(final List<String> cityCodeList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE city_bean SET open_city = 0 WHERE city_code IN (");
        final int _inputSize = cityCodeList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order. A null code binds NULL, which the IN
        // test never matches.
        for (String _item : cityCodeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The statement is compiled before the transaction opens; only the update itself runs
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same statement as updateOpenStateFalse with open_city set to 1, but it emits the number of
  // rows changed. That count can exceed the list size when several rows share one city_code, and
  // it is 0 when nothing matches or the list is empty.
  @Override
  public Single<Integer> updateOpenStateTrue(final List<String> cityCodeList) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE city_bean SET open_city = 1 WHERE city_code IN (");
        final int _inputSize = cityCodeList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : cityCodeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete gives the number of rows this UPDATE touched. The Single emits
          // that number after the finally block has ended the transaction.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking read of the whole table with no filter and no ORDER BY, so the row order is up to
  // SQLite. It runs on the caller's thread, which Room rejects on the main thread unless
  // main-thread queries were allowed.
  @Override
  public List<CityBean> getAll() {
    final String _sql = "SELECT * FROM city_bean";
    // Taken from Room's pool of query objects with zero arguments; the finally block below gives
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // table throws here instead of reading the wrong values.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
      final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
      final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
      final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
      final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
      final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
      // getCount sizes the list up front. An empty table yields an empty list, never null.
      final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityBean _item;
        _item = new CityBean();
        final String _tmpCode;
        // Text columns stay null when the stored value is NULL, rather than becoming a string.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        final String _tmpPinyinFirst;
        if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
          _tmpPinyinFirst = null;
        } else {
          _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
        }
        _item.setPinyinFirst(_tmpPinyinFirst);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        _item.setCityCode(_tmpCityCode);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final String _tmpCountyCode;
        if (_cursor.isNull(_cursorIndexOfCountyCode)) {
          _tmpCountyCode = null;
        } else {
          _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
        }
        _item.setCountyCode(_tmpCountyCode);
        final String _tmpCountyName;
        if (_cursor.isNull(_cursorIndexOfCountyName)) {
          _tmpCountyName = null;
        } else {
          _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
        }
        _item.setCountyName(_tmpCountyName);
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        _item.setProvinceName(_tmpProvinceName);
        final String _tmpProvinceCode;
        if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
          _tmpProvinceCode = null;
        } else {
          _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
        }
        _item.setProvinceCode(_tmpProvinceCode);
        final boolean _tmpHotCity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHotCity);
        // Any nonzero stored value reads as true, so a row holding 2 would also load as a hot
        // city.
        _tmpHotCity = _tmp != 0;
        _item.setHotCity(_tmpHotCity);
        final boolean _tmpCityLocate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
        _tmpCityLocate = _tmp_1 != 0;
        _item.setCityLocate(_tmpCityLocate);
        final boolean _tmpVisitCity;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
        _tmpVisitCity = _tmp_2 != 0;
        _item.setVisitCity(_tmpVisitCity);
        final boolean _tmpOpenCity;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
        _tmpOpenCity = _tmp_3 != 0;
        _item.setOpenCity(_tmpOpenCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when a
      // mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable over every row that has a city_code. Each emission is a new list built from the
  // whole query, counties included when their rows carry a city_code.
  @Override
  public Observable<List<CityBean>> getAllCityAndCounty() {
    final String _sql = "select * from city_bean where city_code is not null order by case when hot_city=1 then 0 else 1 end, pinyin asc";
    // The query object is acquired once and kept for as long as the Observable lives, because
    // every rerun of the callable below uses it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on every change to city_bean; hot cities first, then by pinyin.
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        // Runs on each emission, on Room's query executor rather than the subscriber's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          // The cursor already delivers rows in the query's order, and the loop appends them in
          // that order.
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query object outlives it and is released in
          // finalize below.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, the only place this query object goes back to
      // Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The arguments are bound right here, when the method is called, so later changes to
  // cityCodeList do not change what the Observable queries.
  @Override
  public Observable<List<CityBean>> getAllCityByCodeList(final List<String> cityCodeList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from city_bean where city_code IN( ");
    final int _inputSize = cityCodeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Open cities come first: rows with open_city 1 precede rows with 0, and rows with the same
    // flag have no set order between them.
    _stringBuilder.append(") order by open_city desc");
    final String _sql = _stringBuilder.toString();
    // The list supplies every argument, so the argument count is the list size; three codes give
    // three bound values.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cityCodeList) {
      // A null code binds NULL, which the IN test never matches, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // An empty list gives IN (), which matches nothing.
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        // Each rerun opens a new cursor over the same bound query, so an emission reflects the
        // table after the latest write.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other Observables, the cursor closes on each run while the query object
          // waits for finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists only open rows with a city_code, sorted the same way as getAllCityAndCounty. For
  // example, an open hot city with pinyin zhengzhou comes before an open non-hot city with pinyin
  // anqing, because the CASE ranks hot rows 0 and others 1 before pinyin is compared.
  @Override
  public Observable<List<CityBean>> getAllOpenCity() {
    final String _sql = "select * from city_bean where open_city = 1 and  city_code is not null order by case when hot_city=1 then 0 else 1 end, pinyin asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          // No match emits an empty list, not an error, unlike queryOneCityByCityName.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          // Each row becomes a new CityBean, and nothing is cached between emissions, so
          // subscribers get new objects every time.
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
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

  // Returns rows that have a city_code and whose hot flag equals isHot. With no ORDER BY, the row
  // order is up to SQLite.
  @Override
  public Observable<List<CityBean>> getHotCity(final boolean isHot) {
    final String _sql = "select * from city_bean where city_code is not null and hot_city =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound the way rows store it: isHot true binds 1, so the filter becomes
    // hot_city = 1, and false binds 0.
    _tmp = isHot ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          // Sized from the cursor's count, so a call with no matching rows emits an empty list.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            // The flag locals are numbered one higher here because _tmp already holds the bound
            // argument; the nonzero test is unchanged.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp_1 != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_2 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_3 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_4 != 0;
            _item.setOpenCity(_tmpOpenCity);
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

  // Substring search by city name among rows with a city_code, with open cities first.
  @Override
  public Observable<List<CityBean>> findCity(final String cityName) {
    // The pattern is built in SQL around the bound name. For example, cityName an becomes '%an%'
    // and matches any city_name containing an. LIKE ignores case for ASCII letters only, and a %
    // or _ inside cityName acts as a wildcard.
    final String _sql = "select * from city_bean where city_name like '%' || ? || '%' and city_code is not null order by open_city desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes the whole pattern NULL, and LIKE NULL is never true, so the emitted list
    // is empty.
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    // Reruns after any write to city_bean, so an open search result follows inserts, deletes and
    // open-state updates.
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          // A new list is built for each emission, so a list already handed to a subscriber is not
          // changed by later reruns.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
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

  // Same substring search as findCity, but limited to rows with open_city 1. Toggling a city's
  // open state therefore adds it to, or removes it from, the next emission.
  @Override
  public Observable<List<CityBean>> findCityOpen(final String cityName) {
    // Uses the same '%' || ? || '%' pattern as findCity: a null name matches nothing, and % or _
    // in the name act as wildcards.
    final String _sql = "select * from city_bean where open_city = 1 and city_name like '%' || ? || '%' and city_code is not null order by open_city desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          // An empty match is an empty list, and the Observable keeps running for later changes.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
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

  // Prefix search on code that returns every row whose code starts with cityCode. It has no
  // city_code filter, unlike most queries here.
  @Override
  public Observable<List<CityBean>> findAllCounty(final String cityCode) {
    // Example: cityCode 3201 gives the pattern '3201%', matching a row coded 3201 and one coded
    // 320102 alike. Rows sort by level first, then by pinyin_first within each level.
    final String _sql = "select * from city_bean where code like ? || '%' order by city_level asc, pinyin_first asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cityCode makes the pattern NULL, so nothing matches.
    if (cityCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityCode);
    }
    // The city's own row (level 2) comes before its counties (level 3).
    return RxRoom.createObservable(__db, false, new String[]{"city_bean"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          // The list keeps the query's level-then-pinyin_first order as rows are appended.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityBean _item;
            _item = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _item.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _item.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _item.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _item.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _item.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _item.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _item.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _item.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _item.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _item.setOpenCity(_tmpOpenCity);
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

  // One-shot lookup of a single city by name among rows with a city_code.
  @Override
  public Single<CityBean> queryOneCityByCityName(final String cityName) {
    // No wildcards are added, so cityName an matches only a name equal to an, ignoring ASCII case,
    // unless the caller passes % or _ itself. A null name matches nothing.
    final String _sql = "select * from city_bean where city_code is not null and city_name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    // Runs once per subscription; no matching city is an EmptyResultSetException.
    return RxRoom.createSingle(new Callable<CityBean>() {
      @Override
      public CityBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfPinyinFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin_first");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "city_level");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
          final int _cursorIndexOfCountyName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
          final int _cursorIndexOfHotCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_city");
          final int _cursorIndexOfCityLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "city_locate");
          final int _cursorIndexOfVisitCity = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_city");
          final int _cursorIndexOfOpenCity = CursorUtil.getColumnIndexOrThrow(_cursor, "open_city");
          final CityBean _result;
          // Only the first row is read. With several matches, the result is whichever row SQLite
          // returns first, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new CityBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _result.setPinyin(_tmpPinyin);
            final String _tmpPinyinFirst;
            if (_cursor.isNull(_cursorIndexOfPinyinFirst)) {
              _tmpPinyinFirst = null;
            } else {
              _tmpPinyinFirst = _cursor.getString(_cursorIndexOfPinyinFirst);
            }
            _result.setPinyinFirst(_tmpPinyinFirst);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpCityCode;
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _tmpCityCode = null;
            } else {
              _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            }
            _result.setCityCode(_tmpCityCode);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _result.setCityName(_tmpCityName);
            final String _tmpCountyCode;
            if (_cursor.isNull(_cursorIndexOfCountyCode)) {
              _tmpCountyCode = null;
            } else {
              _tmpCountyCode = _cursor.getString(_cursorIndexOfCountyCode);
            }
            _result.setCountyCode(_tmpCountyCode);
            final String _tmpCountyName;
            if (_cursor.isNull(_cursorIndexOfCountyName)) {
              _tmpCountyName = null;
            } else {
              _tmpCountyName = _cursor.getString(_cursorIndexOfCountyName);
            }
            _result.setCountyName(_tmpCountyName);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            _result.setProvinceName(_tmpProvinceName);
            final String _tmpProvinceCode;
            if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
              _tmpProvinceCode = null;
            } else {
              _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
            }
            _result.setProvinceCode(_tmpProvinceCode);
            final boolean _tmpHotCity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHotCity);
            _tmpHotCity = _tmp != 0;
            _result.setHotCity(_tmpHotCity);
            final boolean _tmpCityLocate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCityLocate);
            _tmpCityLocate = _tmp_1 != 0;
            _result.setCityLocate(_tmpCityLocate);
            final boolean _tmpVisitCity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisitCity);
            _tmpVisitCity = _tmp_2 != 0;
            _result.setVisitCity(_tmpVisitCity);
            final boolean _tmpOpenCity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOpenCity);
            _tmpOpenCity = _tmp_3 != 0;
            _result.setOpenCity(_tmpOpenCity);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor closes on every path, including the thrown empty-result case.
          _cursor.close();
        }
      }

      // The query object goes back to the pool only when this callable is garbage-collected, as in
      // the Observable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because no field needs a type converter: the flags are converted to and from integers
  // inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
