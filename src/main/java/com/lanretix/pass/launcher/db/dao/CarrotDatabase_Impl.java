/*
 * Room database implementation backing three tables: article search history, notice read state and
 * article read state. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens
 * and validates the schema at version 3, using the identity hash that is also written into
 * room_master_table. The three DAO getters each build their implementation once, on first use,
 * through double-checked locking over volatile fields. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.lanretix.pass.launcher.db.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarrotDatabase_Impl extends CarrotDatabase {
  // Volatile so that a DAO published inside the lock is seen fully built by threads taking the
  // unlocked fast path in the getters.
  private volatile ArticleDao _articleDao;

  private volatile NoticeReadDao _noticeDao;

  private volatile CarrotDao _articleSearchHistoryDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the three table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "article_search_history","notice_read","article_read");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // Version 3 is the schema version Room compares with the database file to decide between
    // creation and migration. The two strings after the delegate are the identity hash and the
    // legacy hash, used when checking the stored hash on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // word is the primary key, so each search term appears at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_search_history` (`word` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`word`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notice_read` (`id` INTEGER NOT NULL, `clickAt` INTEGER, `impCount` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_read` (`id` INTEGER NOT NULL, `clickAt` INTEGER, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, holding the identity hash; INSERT OR
        // REPLACE keeps it to one row if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5bea6139efef1f94d325e16ac991551')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `article_search_history`");
        db.execSQL("DROP TABLE IF EXISTS `notice_read`");
        db.execSQL("DROP TABLE IF EXISTS `article_read`");
        // Callbacks hear about the destructive migration only after all three tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set first, then the invalidation tracker is initialized on this connection,
        // and only then do registered callbacks see onOpen.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // After any migration, Room's FTS sync triggers are dropped from the database.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Column arguments are name, type affinity, not-null flag, primary-key position (0 for
        // none), default value and origin. Here word is TEXT NOT NULL at key position 1, while
        // createdAt is a nullable INTEGER outside the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleSearchHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsArticleSearchHistory.put("word", new androidx.room.util.TableInfo.Column("word", "TEXT", true, 1, null, 1));
        _columnsArticleSearchHistory.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysArticleSearchHistory = new HashSet<>(0);
        final HashSet _indicesArticleSearchHistory = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoArticleSearchHistory = new androidx.room.util.TableInfo("article_search_history", _columnsArticleSearchHistory, _foreignKeysArticleSearchHistory, _indicesArticleSearchHistory);
        final androidx.room.util.TableInfo _existingArticleSearchHistory = androidx.room.util.TableInfo.read(db, "article_search_history");
        // Tables are checked in order, and the first mismatch returns at once with the expected
        // and found schemas in the message; later tables are not read.
        if (! _infoArticleSearchHistory.equals(_existingArticleSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "article_search_history(com.lanretix.pass.launcher.db.table.ArticleSearchHistory).\n"
                  + " Expected:\n" + _infoArticleSearchHistory + "\n"
                  + " Found:\n" + _existingArticleSearchHistory);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNoticeRead = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsNoticeRead.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNoticeRead.put("clickAt", new androidx.room.util.TableInfo.Column("clickAt", "INTEGER", false, 0, null, 1));
        // impCount and isRead are NOT NULL without defaults, while clickAt may be null.
        _columnsNoticeRead.put("impCount", new androidx.room.util.TableInfo.Column("impCount", "INTEGER", true, 0, null, 1));
        _columnsNoticeRead.put("isRead", new androidx.room.util.TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysNoticeRead = new HashSet<>(0);
        final HashSet _indicesNoticeRead = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoNoticeRead = new androidx.room.util.TableInfo("notice_read", _columnsNoticeRead, _foreignKeysNoticeRead, _indicesNoticeRead);
        final androidx.room.util.TableInfo _existingNoticeRead = androidx.room.util.TableInfo.read(db, "notice_read");
        if (! _infoNoticeRead.equals(_existingNoticeRead)) {
          return new RoomOpenHelper.ValidationResult(false, "notice_read(com.lanretix.pass.launcher.db.table.NoticeRead).\n"
                  + " Expected:\n" + _infoNoticeRead + "\n"
                  + " Found:\n" + _existingNoticeRead);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleRead = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsArticleRead.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArticleRead.put("clickAt", new androidx.room.util.TableInfo.Column("clickAt", "INTEGER", false, 0, null, 1));
        _columnsArticleRead.put("isRead", new androidx.room.util.TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysArticleRead = new HashSet<>(0);
        final HashSet _indicesArticleRead = new HashSet<>(0);
        final androidx.room.util.TableInfo _infoArticleRead = new androidx.room.util.TableInfo("article_read", _columnsArticleRead, _foreignKeysArticleRead, _indicesArticleRead);
        final androidx.room.util.TableInfo _existingArticleRead = androidx.room.util.TableInfo.read(db, "article_read");
        if (! _infoArticleRead.equals(_existingArticleRead)) {
          return new RoomOpenHelper.ValidationResult(false, "article_read(com.lanretix.pass.launcher.db.table.ArticleRead).\n"
                  + " Expected:\n" + _infoArticleRead + "\n"
                  + " Found:\n" + _existingArticleRead);
        }
        // Reached only when all three tables match their expected column sets, with no foreign
        // keys or indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5bea6139efef1f94d325e16ac991551", "b1399f0d887a6a221386b8632603bc49");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration builds the actual SQLite helper; this class only
    // supplies the name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Guards against running this blocking work on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so a failure in any of them leaves all tables
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `article_search_history`");
      _db.execSQL("DELETE FROM `notice_read`");
      _db.execSQL("DELETE FROM `article_read`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and checkpoints the write-ahead log, even
      // when a DELETE threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set<Class<?>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Each DAO interface is keyed to the converter classes its generated implementation reports
    // needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CarrotDao.class, ArticleSearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NoticeReadDao.class, NoticeReadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleReadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ArticleDao getUserDao() {
    // getUserDao hands out the ArticleDao built by ArticleReadDaoImpl. The fast path skips the
    // lock once the DAO exists, and the re-check inside the lock keeps two racing threads from
    // creating two instances.
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleReadDaoImpl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public NoticeReadDao getTokenDao() {
    // Same lazy pattern: getTokenDao returns a single NoticeReadDaoImpl for this database.
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeReadDaoImpl(this);
        }
        return _noticeDao;
      }
    }
  }

  @Override
  public CarrotDao getPendingDao() {
    // getPendingDao returns the CarrotDao backed by ArticleSearchHistoryDaoImpl, created once
    // under the same locking.
    if (_articleSearchHistoryDao != null) {
      return _articleSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_articleSearchHistoryDao == null) {
          _articleSearchHistoryDao = new ArticleSearchHistoryDaoImpl(this);
        }
        return _articleSearchHistoryDao;
      }
    }
  }
}
