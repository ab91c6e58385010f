/*
 * Implements EnumEntityDao on a Room database for the enum_entity table, whose six text columns
 * map to the six string properties of EnumEntity. Writes go through one shared insertion adapter
 * that binds each entity to an INSERT OR REPLACE statement, and that statement runs inside a
 * transaction once the returned Single is subscribed. Reads build and bind their query up front,
 * then map each cursor row back to a new EnumEntity through its setters. queryByType re-queries
 * whenever enum_entity changes, while queryAll reads once per subscription.
 */
package com.garrilix.dataprovider.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.dataprovider.db.entity.EnumEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EnumEntityDao_Impl implements EnumEntityDao {
  /**
   * Database passed in by the caller; every insert transaction and every query in this class runs
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads; for each entity it binds
   * the values into the statement from createQuery.
   */
  private final EntityInsertionAdapter<EnumEntity> __insertionAdapterOfEnumEntity;

  public EnumEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnumEntity = new EntityInsertionAdapter<EnumEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that conflicts with an existing row on a unique or primary
        // key deletes that row and takes its place instead of failing, so inserting the same
        // entries again refreshes them.
        return "INSERT OR REPLACE INTO `enum_entity` (`enum_id`,`enum_key`,`enum_value`,`enum_type`,`enum_type_name`,`enum_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnumEntity value) {
        // Placeholders are 1-based and follow the column order in the INSERT text, from 1 for
        // enum_id to 6 for enum_code; a null getter result is stored as SQL NULL rather than
        // passed to bindString.
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getEnumKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnumKey());
        }
        if (value.getEnumValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnumValue());
        }
        if (value.getEnumType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnumType());
        }
        if (value.getEnumTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnumTypeName());
        }
        if (value.getEnumCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnumCode());
        }
      }
    };
  }

  @Override
  public Single<Long[]> insert(final EnumEntity... values) {
    // Nothing touches the database until subscription, and each new subscriber runs the whole
    // insert again.
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // All values go in under one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row written so far.
        __db.beginTransaction();
        try {
          // Returns one boxed row id per input entity, in input order; three entities give an
          // array of three ids.
          Long[] _result = __insertionAdapterOfEnumEntity.insertAndReturnIdsArrayBox(values);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long[]> insert(final List<EnumEntity> plantList) {
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transactional path as the varargs overload; an empty list yields a zero-length id
          // array.
          Long[] _result = __insertionAdapterOfEnumEntity.insertAndReturnIdsArrayBox(plantList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<EnumEntity>> queryByType(final String... enumType) {
    // The IN list needs one placeholder per argument, so the SQL text is built on each call; for
    // two types it becomes SELECT * FROM enum_entity WHERE enum_type in (?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM enum_entity WHERE enum_type in (");
    final int _inputSize = enumType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is acquired and bound here, before subscription, so every later re-run of the
    // Observable reuses these same bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound in varargs order starting at index 1; a null element binds NULL, which
    // the SQL IN test never matches.
    int _argIndex = 1;
    for (String _item : enumType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Emits the mapped list on subscription and again each time the enum_entity table changes
    // through this database; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"enum_entity"}, new Callable<List<EnumEntity>>() {
      @Override
      public List<EnumEntity> call() throws Exception {
        // The cursor is closed in the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per cursor, so SELECT * still maps
          // correctly whatever the column order; a missing column throws instead of reading the
          // wrong data.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_id");
          final int _cursorIndexOfEnumKey = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_key");
          final int _cursorIndexOfEnumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_value");
          final int _cursorIndexOfEnumType = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_type");
          final int _cursorIndexOfEnumTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_type_name");
          final int _cursorIndexOfEnumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_code");
          // Sized to the row count so the list does not have to grow while it is filled.
          final List<EnumEntity> _result = new ArrayList<EnumEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EnumEntity _item_1;
            // Each row builds a fresh entity through the no-argument constructor and setters, and
            // the isNull checks keep SQL NULL as Java null.
            _item_1 = new EnumEntity();
            final String _tmpID;
            if (_cursor.isNull(_cursorIndexOfID)) {
              _tmpID = null;
            } else {
              _tmpID = _cursor.getString(_cursorIndexOfID);
            }
            _item_1.setID(_tmpID);
            final String _tmpEnumKey;
            if (_cursor.isNull(_cursorIndexOfEnumKey)) {
              _tmpEnumKey = null;
            } else {
              _tmpEnumKey = _cursor.getString(_cursorIndexOfEnumKey);
            }
            _item_1.setEnumKey(_tmpEnumKey);
            final String _tmpEnumValue;
            if (_cursor.isNull(_cursorIndexOfEnumValue)) {
              _tmpEnumValue = null;
            } else {
              _tmpEnumValue = _cursor.getString(_cursorIndexOfEnumValue);
            }
            _item_1.setEnumValue(_tmpEnumValue);
            final String _tmpEnumType;
            if (_cursor.isNull(_cursorIndexOfEnumType)) {
              _tmpEnumType = null;
            } else {
              _tmpEnumType = _cursor.getString(_cursorIndexOfEnumType);
            }
            _item_1.setEnumType(_tmpEnumType);
            final String _tmpEnumTypeName;
            if (_cursor.isNull(_cursorIndexOfEnumTypeName)) {
              _tmpEnumTypeName = null;
            } else {
              _tmpEnumTypeName = _cursor.getString(_cursorIndexOfEnumTypeName);
            }
            _item_1.setEnumTypeName(_tmpEnumTypeName);
            final String _tmpEnumCode;
            if (_cursor.isNull(_cursorIndexOfEnumCode)) {
              _tmpEnumCode = null;
            } else {
              _tmpEnumCode = _cursor.getString(_cursorIndexOfEnumCode);
            }
            _item_1.setEnumCode(_tmpEnumCode);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits until this callable is garbage-collected, because the Observable may run the
      // same statement again for as long as it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<EnumEntity>> queryAll() {
    // The SQL text is fixed and has no arguments, so the statement takes zero bindings.
    final String _sql = "SELECT * FROM enum_entity ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike queryByType, this Single reads the table once per subscription and does not follow
    // later changes.
    return RxRoom.createSingle(new Callable<List<EnumEntity>>() {
      @Override
      public List<EnumEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_id");
          final int _cursorIndexOfEnumKey = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_key");
          final int _cursorIndexOfEnumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_value");
          final int _cursorIndexOfEnumType = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_type");
          final int _cursorIndexOfEnumTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_type_name");
          final int _cursorIndexOfEnumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_code");
          final List<EnumEntity> _result = new ArrayList<EnumEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EnumEntity _item;
            _item = new EnumEntity();
            final String _tmpID;
            if (_cursor.isNull(_cursorIndexOfID)) {
              _tmpID = null;
            } else {
              _tmpID = _cursor.getString(_cursorIndexOfID);
            }
            _item.setID(_tmpID);
            final String _tmpEnumKey;
            if (_cursor.isNull(_cursorIndexOfEnumKey)) {
              _tmpEnumKey = null;
            } else {
              _tmpEnumKey = _cursor.getString(_cursorIndexOfEnumKey);
            }
            _item.setEnumKey(_tmpEnumKey);
            final String _tmpEnumValue;
            if (_cursor.isNull(_cursorIndexOfEnumValue)) {
              _tmpEnumValue = null;
            } else {
              _tmpEnumValue = _cursor.getString(_cursorIndexOfEnumValue);
            }
            _item.setEnumValue(_tmpEnumValue);
            final String _tmpEnumType;
            if (_cursor.isNull(_cursorIndexOfEnumType)) {
              _tmpEnumType = null;
            } else {
              _tmpEnumType = _cursor.getString(_cursorIndexOfEnumType);
            }
            _item.setEnumType(_tmpEnumType);
            final String _tmpEnumTypeName;
            if (_cursor.isNull(_cursorIndexOfEnumTypeName)) {
              _tmpEnumTypeName = null;
            } else {
              _tmpEnumTypeName = _cursor.getString(_cursorIndexOfEnumTypeName);
            }
            _item.setEnumTypeName(_tmpEnumTypeName);
            final String _tmpEnumCode;
            if (_cursor.isNull(_cursorIndexOfEnumCode)) {
              _tmpEnumCode = null;
            } else {
              _tmpEnumCode = _cursor.getString(_cursorIndexOfEnumCode);
            }
            _item.setEnumCode(_tmpEnumCode);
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

  /**
   * Reports no type converters, because every mapped column is read and bound as a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
