/*
 * Implements the app's Room database over six tables: it builds the SQLite open helper, checks the
 * on-disk schema against the expected columns, reports table changes to observers, wipes all rows
 * on request, and hands out one DAO object per DAO type. When the database is opened,
 * RoomOpenHelper drives the delegate below: createAllTables on a new file, onValidateSchema after
 * a migration, and onOpen every time, which stores the connection and starts change tracking.
 * clearAllTables works through the helper that the base class builds from createOpenHelper. The
 * DAO getters all lock on this database object and create each DAO on first use.
 */
package com.garrilix.dataprovider.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrilix.dataprovider.db.dao.ChatUserDao;
import com.garrilix.dataprovider.db.dao.ChatUserDao_Impl;
import com.garrilix.dataprovider.db.dao.CityBeanDao;
import com.garrilix.dataprovider.db.dao.CityBeanDao_Impl;
import com.garrilix.dataprovider.db.dao.EnumEntityDao;
import com.garrilix.dataprovider.db.dao.EnumEntityDao_Impl;
import com.garrilix.dataprovider.db.dao.RegionEntityDao;
import com.garrilix.dataprovider.db.dao.RegionEntityDao_Impl;
import com.garrilix.dataprovider.db.dao.SearchHistoryEntityDao;
import com.garrilix.dataprovider.db.dao.SearchHistoryEntityDao_Impl;
import com.garrilix.dataprovider.db.dao.SubWayDao;
import com.garrilix.dataprovider.db.dao.SubWayDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a getter's unlocked null check sees an instance fully built
  // by another thread inside the synchronized block. Each field stays null until its getter is
  // first called. The same holds for the five fields below.
  private volatile ChatUserDao _chatUserDao;

  private volatile CityBeanDao _cityBeanDao;

  private volatile EnumEntityDao _enumEntityDao;

  private volatile SubWayDao _subWayDao;

  private volatile SearchHistoryEntityDao _searchHistoryEntityDao;

  private volatile RegionEntityDao _regionEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version, which RoomOpenHelper compares with the version stored in the
    // file to choose between creating, migrating and opening. Of the two strings after the
    // delegate, the first equals the value that createAllTables writes into room_master_table. An
    // existing file whose stored value matches neither string is rejected with an exception on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when a new database file is created. IF NOT EXISTS leaves a table that is
        // already present untouched. Each NOT NULL column here must have notNull true in
        // onValidateSchema, and each PRIMARY KEY column must have key position 1 there, so a
        // column change needs a matching edit in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_user` (`target_id` TEXT NOT NULL, `local_id` TEXT, `target_name` TEXT, `target_avatar` TEXT, `last_time` INTEGER NOT NULL COLLATE LOCALIZED, `last_message` TEXT, `unread_account` INTEGER NOT NULL, `user_type` INTEGER NOT NULL, PRIMARY KEY(`target_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_bean` (`code` TEXT NOT NULL, `pinyin` TEXT COLLATE NOCASE, `pinyin_first` TEXT, `city_level` INTEGER NOT NULL, `city_code` TEXT, `city_name` TEXT, `county_code` TEXT, `county_name` TEXT, `province_name` TEXT, `province_code` TEXT, `hot_city` INTEGER NOT NULL, `city_locate` INTEGER NOT NULL, `visit_city` INTEGER NOT NULL, `open_city` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enum_entity` (`enum_id` TEXT NOT NULL, `enum_key` TEXT, `enum_value` TEXT, `enum_type` TEXT, `enum_type_name` TEXT, `enum_code` TEXT, PRIMARY KEY(`enum_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`community_Id` TEXT NOT NULL, `community_name` TEXT, `city_code` TEXT, `insert_time` INTEGER NOT NULL, `insert_type` INTEGER NOT NULL, `key_words` TEXT, PRIMARY KEY(`community_Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_entity` (`region_id` TEXT NOT NULL, `region_name` TEXT NOT NULL, `region_code` TEXT NOT NULL, `region_level` INTEGER NOT NULL, `city_code` TEXT, `county_code` TEXT, PRIMARY KEY(`region_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subway_entity` (`subway_id` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_code` TEXT NOT NULL, `station_name` TEXT NOT NULL, `station_code` TEXT NOT NULL, `subway_level` TEXT, `city_code` TEXT, PRIMARY KEY(`subway_id`))");
        // room_master_table is separate from the six data tables and is neither dropped, cleared
        // nor tracked by the code below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 is the primary key, so running this again replaces the single row
        // instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ad82e8223d7b8b24870ea9ea3bfa512')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. It drops the same six tables that createAllTables makes,
        // and IF EXISTS keeps a table that is already missing from failing the whole step.
        _db.execSQL("DROP TABLE IF EXISTS `chat_user`");
        _db.execSQL("DROP TABLE IF EXISTS `city_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `enum_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `region_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `subway_entity`");
        // The base class may hold no callback list, hence the null check. Callbacks are told only
        // after every drop has run. The index loop reads the size once, at the start.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables, so the callbacks see the tables already
        // in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is started, because the tracker
        // and later DAO queries go through this connection. Callbacks run last, so their onOpen
        // code sees tracking already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before any migration step runs, so migrations do
        // not touch them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty on purpose: no work is needed after a migration finishes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of each table and compares it with TableInfo.read from
        // the live file, one table at a time. The first mismatch returns false at once, and later
        // tables are not checked. The Column arguments are the name, the type, notNull, the
        // position in the primary key (1 is the first key column, 0 means not part of the key), a
        // null default value, and a flag marking the source as the entity. The map capacity of 8
        // is the column count.
        final HashMap<String, TableInfo.Column> _columnsChatUser = new HashMap<String, TableInfo.Column>(8);
        _columnsChatUser.put("target_id", new TableInfo.Column("target_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("local_id", new TableInfo.Column("local_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("target_name", new TableInfo.Column("target_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("target_avatar", new TableInfo.Column("target_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TableInfo.Column holds no collation, so the COLLATE LOCALIZED on this column in
        // createAllTables takes no part in the comparison. The same applies to COLLATE NOCASE on
        // pinyin in city_bean.
        _columnsChatUser.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("unread_account", new TableInfo.Column("unread_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("user_type", new TableInfo.Column("user_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so a live table that has any
        // foreign key will not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatUser = new TableInfo("chat_user", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
        final TableInfo _existingChatUser = TableInfo.read(_db, "chat_user");
        // equals compares the table name, the columns and the foreign keys. After a migration,
        // RoomOpenHelper throws with this message when the result is false. The message puts the
        // expected and the found descriptions on separate lines, starting with "chat_user(...).",
        // so that a mismatch can be read side by side.
        if (! _infoChatUser.equals(_existingChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_user(com.garrilix.dataprovider.db.entity.ChatUser).\n"
                  + " Expected:\n" + _infoChatUser + "\n"
                  + " Found:\n" + _existingChatUser);
        }
        // city_bean has 14 columns, and code is its only key column. The four INTEGER flag columns
        // at the end are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCityBean = new HashMap<String, TableInfo.Column>(14);
        _columnsCityBean.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("pinyin_first", new TableInfo.Column("pinyin_first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("city_level", new TableInfo.Column("city_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("county_code", new TableInfo.Column("county_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("county_name", new TableInfo.Column("county_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("province_code", new TableInfo.Column("province_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("hot_city", new TableInfo.Column("hot_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("city_locate", new TableInfo.Column("city_locate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("visit_city", new TableInfo.Column("visit_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityBean.put("open_city", new TableInfo.Column("open_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityBean = new TableInfo("city_bean", _columnsCityBean, _foreignKeysCityBean, _indicesCityBean);
        final TableInfo _existingCityBean = TableInfo.read(_db, "city_bean");
        if (! _infoCityBean.equals(_existingCityBean)) {
          return new RoomOpenHelper.ValidationResult(false, "city_bean(com.garrilix.dataprovider.db.entity.CityBean).\n"
                  + " Expected:\n" + _infoCityBean + "\n"
                  + " Found:\n" + _existingCityBean);
        }
        // enum_entity has six TEXT columns, and only enum_id, the key, is required.
        final HashMap<String, TableInfo.Column> _columnsEnumEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsEnumEntity.put("enum_id", new TableInfo.Column("enum_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumEntity.put("enum_key", new TableInfo.Column("enum_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumEntity.put("enum_value", new TableInfo.Column("enum_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumEntity.put("enum_type", new TableInfo.Column("enum_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumEntity.put("enum_type_name", new TableInfo.Column("enum_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnumEntity.put("enum_code", new TableInfo.Column("enum_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnumEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnumEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnumEntity = new TableInfo("enum_entity", _columnsEnumEntity, _foreignKeysEnumEntity, _indicesEnumEntity);
        final TableInfo _existingEnumEntity = TableInfo.read(_db, "enum_entity");
        if (! _infoEnumEntity.equals(_existingEnumEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "enum_entity(com.garrilix.dataprovider.db.entity.EnumEntity).\n"
                  + " Expected:\n" + _infoEnumEntity + "\n"
                  + " Found:\n" + _existingEnumEntity);
        }
        // The key column is spelled community_Id with a capital I. These map keys are matched
        // against the names that the live table reports, so the spelling must stay identical to
        // the one in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchHistory.put("community_Id", new TableInfo.Column("community_Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("community_name", new TableInfo.Column("community_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("insert_type", new TableInfo.Column("insert_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("key_words", new TableInfo.Column("key_words", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.garrilix.dataprovider.db.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Unlike the earlier tables, region_entity requires region_name, region_code and
        // region_level as well as its key. The checking order here (search_history before
        // region_entity) differs from the creation order, but it only changes which mismatch is
        // reported first.
        final HashMap<String, TableInfo.Column> _columnsRegionEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsRegionEntity.put("region_id", new TableInfo.Column("region_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEntity.put("region_name", new TableInfo.Column("region_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEntity.put("region_code", new TableInfo.Column("region_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEntity.put("region_level", new TableInfo.Column("region_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEntity.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionEntity.put("county_code", new TableInfo.Column("county_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionEntity = new TableInfo("region_entity", _columnsRegionEntity, _foreignKeysRegionEntity, _indicesRegionEntity);
        final TableInfo _existingRegionEntity = TableInfo.read(_db, "region_entity");
        if (! _infoRegionEntity.equals(_existingRegionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "region_entity(com.garrilix.dataprovider.db.entity.RegionEntity).\n"
                  + " Expected:\n" + _infoRegionEntity + "\n"
                  + " Found:\n" + _existingRegionEntity);
        }
        // subway_entity requires all four line and station columns. subway_level is stored as
        // TEXT, not INTEGER, and the expected type must stay the same as in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSubwayEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSubwayEntity.put("subway_id", new TableInfo.Column("subway_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("line_name", new TableInfo.Column("line_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("line_code", new TableInfo.Column("line_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("station_name", new TableInfo.Column("station_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("station_code", new TableInfo.Column("station_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("subway_level", new TableInfo.Column("subway_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubwayEntity.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubwayEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubwayEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubwayEntity = new TableInfo("subway_entity", _columnsSubwayEntity, _foreignKeysSubwayEntity, _indicesSubwayEntity);
        final TableInfo _existingSubwayEntity = TableInfo.read(_db, "subway_entity");
        if (! _infoSubwayEntity.equals(_existingSubwayEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "subway_entity(com.garrilix.dataprovider.db.entity.SubwayEntity).\n"
                  + " Expected:\n" + _infoSubwayEntity + "\n"
                  + " Found:\n" + _existingSubwayEntity);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ad82e8223d7b8b24870ea9ea3bfa512", "ca832174402462e6f5e23793d5debefe");
    // The factory that the configuration supplies builds the concrete helper. Passing
    // _openCallback is what makes that helper call the delegate above when it creates, upgrades or
    // opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty. The six names must
    // match the real table names: a write to a table left out of this list would not notify
    // observers of that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_user","city_bean","enum_entity","search_history","region_entity","subway_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries. Six
    // deletes followed by VACUUM can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through the base class lets the invalidation tracker take part.
      // All six deletes commit together or none do. DELETE empties the rows but keeps the tables,
      // so no schema work is needed afterwards.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_user`");
      _db.execSQL("DELETE FROM `city_bean`");
      _db.execSQL("DELETE FROM `enum_entity`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `region_entity`");
      _db.execSQL("DELETE FROM `subway_entity`");
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so that the transaction always ends. If setTransactionSuccessful was not
      // reached, the deletes roll back. The checkpoint still runs either way.
      super.endTransaction();
      // FULL checkpoint mode copies the write-ahead log into the main file. The cursor is closed
      // at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the file is not compacted this time, although the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the six DAO interfaces to the converter classes that its implementation asks
    // for, so the base class can check that every one was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatUserDao.class, ChatUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityBeanDao.class, CityBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnumEntityDao.class, EnumEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubWayDao.class, SubWayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryEntityDao.class, SearchHistoryEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionEntityDao.class, RegionEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChatUserDao chatUserDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock means that two racing threads still end up with one shared instance. All six
    // getters lock on this same object, so a first call to one getter can briefly wait on another.
    if (_chatUserDao != null) {
      return _chatUserDao;
    } else {
      synchronized(this) {
        if(_chatUserDao == null) {
          _chatUserDao = new ChatUserDao_Impl(this);
        }
        return _chatUserDao;
      }
    }
  }

  @Override
  public CityBeanDao cityBeanDao() {
    // Same lazy, single-instance pattern as chatUserDao.
    if (_cityBeanDao != null) {
      return _cityBeanDao;
    } else {
      synchronized(this) {
        if(_cityBeanDao == null) {
          _cityBeanDao = new CityBeanDao_Impl(this);
        }
        return _cityBeanDao;
      }
    }
  }

  @Override
  public EnumEntityDao enumEntityDao() {
    // Same lazy, single-instance pattern as chatUserDao.
    if (_enumEntityDao != null) {
      return _enumEntityDao;
    } else {
      synchronized(this) {
        if(_enumEntityDao == null) {
          _enumEntityDao = new EnumEntityDao_Impl(this);
        }
        return _enumEntityDao;
      }
    }
  }

  @Override
  public SubWayDao subWayDao() {
    // Same lazy, single-instance pattern. The method name is subWayDao, while the table it serves
    // is named subway_entity.
    if (_subWayDao != null) {
      return _subWayDao;
    } else {
      synchronized(this) {
        if(_subWayDao == null) {
          _subWayDao = new SubWayDao_Impl(this);
        }
        return _subWayDao;
      }
    }
  }

  @Override
  public SearchHistoryEntityDao searchHistoryEntityDao() {
    // Same lazy, single-instance pattern as chatUserDao.
    if (_searchHistoryEntityDao != null) {
      return _searchHistoryEntityDao;
    } else {
      synchronized(this) {
        if(_searchHistoryEntityDao == null) {
          _searchHistoryEntityDao = new SearchHistoryEntityDao_Impl(this);
        }
        return _searchHistoryEntityDao;
      }
    }
  }

  @Override
  public RegionEntityDao regionEntityDao() {
    // Same lazy, single-instance pattern. Each DAO object receives this database, so it shares the
    // open helper and the invalidation tracker.
    if (_regionEntityDao != null) {
      return _regionEntityDao;
    } else {
      synchronized(this) {
        if(_regionEntityDao == null) {
          _regionEntityDao = new RegionEntityDao_Impl(this);
        }
        return _regionEntityDao;
      }
    }
  }
}
