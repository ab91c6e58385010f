/*
 * Implements ChatUserDao on a RoomDatabase. The constructor builds the adapters for inserting,
 * deleting and updating ChatUser rows, plus three reusable statements for the custom writes, and
 * each method binds its arguments to one of these. The insert and custom-write methods return
 * RxJava sources whose work runs only on subscription, each inside its own transaction. deleteChat
 * and update(ChatUser...) run at once on the calling thread. The two queries build Rx streams that
 * re-read chat_user whenever that table changes and map each cursor row into a new ChatUser.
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

import com.garrilix.dataprovider.db.entity.ChatUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatUserDao_Impl implements ChatUserDao {
  // Database that every adapter, statement and query below runs against; its transaction calls
  // wrap each write.
  private final RoomDatabase __db;

  // Shared by both insertChat overloads; writes all eight columns with INSERT OR REPLACE.
  private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

  // Used by deleteChat; it matches rows on target_id only, so the other fields of the passed
  // ChatUser play no part.
  private final EntityDeletionOrUpdateAdapter<ChatUser> __deletionAdapterOfChatUser;

  // Used by update(ChatUser...); it rewrites every column of the row whose target_id equals the
  // object's own.
  private final EntityDeletionOrUpdateAdapter<ChatUser> __updateAdapterOfChatUser;

  // Reusable statement for update(String, long, String, String); it is acquired per call and
  // released in finally so that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable REPLACE INTO statement for the six-argument update; unread_account and user_type are
  // fixed to 0 in its SQL rather than bound.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  // Reusable statement for the four-argument update, which targets one target_id/local_id pair.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_2;

  public ChatUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here must match bind indexes 1 to 8 below. OR REPLACE removes an
        // existing row with the same key before inserting, so inserting an existing target_id
        // overwrites all of its columns, including unread_account.
        return "INSERT OR REPLACE INTO `chat_user` (`target_id`,`local_id`,`target_name`,`target_avatar`,`last_time`,`last_message`,`unread_account`,`user_type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        // Each nullable String goes through bindNull when null rather than being passed to
        // bindString.
        if (value.targetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.targetId);
        }
        if (value.localId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localId);
        }
        if (value.targetName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetName);
        }
        if (value.targetAvatar == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.targetAvatar);
        }
        // lastTime, unreadAccount and userType are primitives, so they are bound directly with no
        // null branch.
        stmt.bindLong(5, value.lastTime);
        if (value.lastMessage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastMessage);
        }
        stmt.bindLong(7, value.unreadAccount);
        stmt.bindLong(8, value.userType);
      }
    };
    this.__deletionAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // Deletes by target_id alone; a ChatUser whose targetId is null binds NULL, and because =
        // NULL is never true in SQL, it deletes nothing.
        return "DELETE FROM `chat_user` WHERE `target_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        if (value.targetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.targetId);
        }
      }
    };
    this.__updateAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: the first eight set every column and the ninth, bound to the same
        // targetId, selects the row. OR REPLACE lets a key clash remove the conflicting row
        // instead of failing.
        return "UPDATE OR REPLACE `chat_user` SET `target_id` = ?,`local_id` = ?,`target_name` = ?,`target_avatar` = ?,`last_time` = ?,`last_message` = ?,`unread_account` = ?,`user_type` = ? WHERE `target_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        if (value.targetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.targetId);
        }
        if (value.localId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localId);
        }
        if (value.targetName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetName);
        }
        if (value.targetAvatar == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.targetAvatar);
        }
        stmt.bindLong(5, value.lastTime);
        if (value.lastMessage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastMessage);
        }
        stmt.bindLong(7, value.unreadAccount);
        stmt.bindLong(8, value.userType);
        // Binds the WHERE key; with a null targetId no row matches and the update changes nothing.
        if (value.targetId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.targetId);
        }
      }
    };
    // The SQL has no WHERE clause and sets unread_account to a literal 0, so only four values are
    // bound.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_user SET last_message = (?) , last_time = (?) , target_name = (?) , target_avatar = (?) , unread_account = (0)";
        return _query;
      }
    };
    // Run with executeInsert, so the caller gets a rowId rather than a change count.
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "REPLACE INTO chat_user (target_id,local_id,target_name,target_avatar,last_time,last_message,unread_account,user_type) VALUES (?,?,?,?,?,?,0,0)";
        return _query;
      }
    };
    // Touches only last_time and last_message, leaving the name, avatar and unread count as they
    // were.
    this.__preparedStmtOfUpdate_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_user SET last_time =(?) , last_message = (?) WHERE target_id = (?) AND local_id = (?)";
        return _query;
      }
    };
  }

  @Override
  public Single<Long[]> insertChat(final ChatUser... users) {
    // fromCallable defers the insert until subscription, so calling this method alone writes
    // nothing. The Single emits one rowId per input, in input order.
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        // One transaction makes the batch all-or-nothing: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows of
        // the same call.
        __db.beginTransaction();
        try {
          // Example: two users in gives a Long[] of length two out, one rowId per user.
          Long[] _result = __insertionAdapterOfChatUser.insertAndReturnIdsArrayBox(users);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs even on failure, so no transaction is left open; the exception
          // still reaches the subscriber through onError.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertChat(final List<ChatUser> users) {
    // Does the same write as the varargs overload but completes without ids; an empty list opens
    // and commits an empty transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatUser.insert(users);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteChat(final ChatUser... user) {
    // Guards against being called inside a suspending transaction, where this blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per passed user; a duplicate user simply matches
      // nothing the second time.
      __deletionAdapterOfChatUser.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatUser... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per user, all in this transaction; a user with no matching target_id is
      // passed over without error.
      __updateAdapterOfChatUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> update(final String lastMessage, final long lastTime,
      final String targetName, final String targetAvatar) {
    // Deferred like the inserts; binding happens inside call(), so each subscription binds again
    // and runs the update again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if another call is
        // already using it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Indexes follow the ? order in the SQL: 1 lastMessage, 2 lastTime, 3 targetName, 4
        // targetAvatar.
        int _argIndex = 1;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastTime);
        _argIndex = 3;
        if (targetName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetName);
        }
        _argIndex = 4;
        if (targetAvatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetAvatar);
        }
        __db.beginTransaction();
        try {
          // Emits the number of rows changed, which here is every row of chat_user because the
          // statement has no WHERE clause; for example, a table of 5 rows gives 5.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and sits in finally, so the shared statement
          // returns for reuse even when execution throws.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> update(final String targetId, final String localId, final String targetName,
      final String targetAvatar, final long lastTime, final String lastMessage) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Follows the same acquire, bind, execute and release pattern, with six bound values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
        int _argIndex = 1;
        if (targetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetId);
        }
        _argIndex = 2;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localId);
        }
        _argIndex = 3;
        if (targetName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetName);
        }
        _argIndex = 4;
        if (targetAvatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetAvatar);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, lastTime);
        _argIndex = 6;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessage);
        }
        __db.beginTransaction();
        try {
          // executeInsert yields the rowId of the row written. REPLACE with an existing target_id
          // removes that row first, so its previous unread_account and user_type are replaced by
          // 0.
          final Long _result = _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate_1.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final long lastTimeTmp, final String lastMessageTmp,
      final String targetId, final String localId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binds lastTimeTmp first because last_time is the first placeholder in this SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_2.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastTimeTmp);
        _argIndex = 2;
        if (lastMessageTmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageTmp);
        }
        _argIndex = 3;
        if (targetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetId);
        }
        _argIndex = 4;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localId);
        }
        __db.beginTransaction();
        try {
          // Emits 0 when no row has both this target_id and this local_id; the table is then
          // unchanged and the Single still succeeds.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate_2.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<ChatUser>> queryUserById(final String targetId) {
    final String _sql = "SELECT * FROM chat_user WHERE target_id = ?";
    // Taken from Room's query pool with one argument slot and bound once here, so every re-run of
    // the query below uses this targetId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    // The Flowable re-runs call() each time chat_user is invalidated by a write through this
    // database and emits a fresh list; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"chat_user"}, new Callable<List<ChatUser>>() {
      @Override
      public List<ChatUser> call() throws Exception {
        // Each re-run opens a new cursor on the same bound statement; closing it in finally frees
        // the cursor even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run; a missing column throws instead of reading
          // the wrong one.
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_name");
          final int _cursorIndexOfTargetAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "target_avatar");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfUnreadAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_account");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          // Sized to the row count; a targetId with no rows yields an empty list, not an error.
          final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatUser _item;
            _item = new ChatUser();
            // Each string column is checked with isNull so that SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _item.targetId = null;
            } else {
              _item.targetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _item.localId = null;
            } else {
              _item.localId = _cursor.getString(_cursorIndexOfLocalId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetName)) {
              _item.targetName = null;
            } else {
              _item.targetName = _cursor.getString(_cursorIndexOfTargetName);
            }
            if (_cursor.isNull(_cursorIndexOfTargetAvatar)) {
              _item.targetAvatar = null;
            } else {
              _item.targetAvatar = _cursor.getString(_cursorIndexOfTargetAvatar);
            }
            // Numeric columns are read with no null check, matching the primitive fields they
            // fill.
            _item.lastTime = _cursor.getLong(_cursorIndexOfLastTime);
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _item.lastMessage = null;
            } else {
              _item.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            _item.unreadAccount = _cursor.getInt(_cursorIndexOfUnreadAccount);
            _item.userType = _cursor.getInt(_cursorIndexOfUserType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is finalized, because the
        // stream may re-run the query at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ChatUser>> queryAllUser(final String localId) {
    final String _sql = "SELECT * FROM chat_user WHERE local_id = (? ) ORDER BY last_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localId);
    }
    // Observable counterpart of queryUserById: it re-emits the whole list, newest last_time first,
    // whenever chat_user changes, and the localId bound above stays fixed for the life of the
    // stream.
    return RxRoom.createObservable(__db, false, new String[]{"chat_user"}, new Callable<List<ChatUser>>() {
      @Override
      public List<ChatUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_name");
          final int _cursorIndexOfTargetAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "target_avatar");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfUnreadAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_account");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          // A localId with no rows yields an empty list.
          final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatUser _item;
            _item = new ChatUser();
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _item.targetId = null;
            } else {
              _item.targetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _item.localId = null;
            } else {
              _item.localId = _cursor.getString(_cursorIndexOfLocalId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetName)) {
              _item.targetName = null;
            } else {
              _item.targetName = _cursor.getString(_cursorIndexOfTargetName);
            }
            if (_cursor.isNull(_cursorIndexOfTargetAvatar)) {
              _item.targetAvatar = null;
            } else {
              _item.targetAvatar = _cursor.getString(_cursorIndexOfTargetAvatar);
            }
            _item.lastTime = _cursor.getLong(_cursorIndexOfLastTime);
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _item.lastMessage = null;
            } else {
              _item.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            _item.unreadAccount = _cursor.getInt(_cursorIndexOfUnreadAccount);
            _item.userType = _cursor.getInt(_cursorIndexOfUserType);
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

  // No type converters are needed, since every ChatUser column maps to a String, long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
