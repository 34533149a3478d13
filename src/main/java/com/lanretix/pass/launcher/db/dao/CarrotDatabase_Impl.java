package com.lanretix.pass.launcher.db.dao;

import androidx.room.o_2;
import androidx.room.t_2;
import androidx.room.w_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarrotDatabase_Impl extends CarrotDatabase {
  // volatile so that the unlocked first read in each getter sees a fully built DAO.
  private volatile ArticleDao _articleDao;

  private volatile NoticeReadDao _noticeDao;

  private volatile CarrotDao _articleSearchHistoryDao;

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the CREATE statements below; the empty maps mean no shadow
    // tables and no views.
    return new o_2(this, _shadowTablesMap, _viewTables, "article_search_history","notice_read","article_read");
  }

  @Override
  protected y5.h_2 h(final androidx.room.h_2 config) {
    final w_2 _openCallback = new w_2(config, new w_2.b_2(3) {
      @Override
      public void a(final y5.g_2 db) {
        db.z("CREATE TABLE IF NOT EXISTS `article_search_history` (`word` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`word`))");
        db.z("CREATE TABLE IF NOT EXISTS `notice_read` (`id` INTEGER NOT NULL, `clickAt` INTEGER, `impCount` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.z("CREATE TABLE IF NOT EXISTS `article_read` (`id` INTEGER NOT NULL, `clickAt` INTEGER, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to w_2 below, so a schema change means
        // changing both literals together.
        db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5bea6139efef1f94d325e16ac991551')");
      }

      @Override
      public void b(final y5.g_2 db) {
        // All three tables are dropped before the registered callbacks run.
        db.z("DROP TABLE IF EXISTS `article_search_history`");
        db.z("DROP TABLE IF EXISTS `notice_read`");
        db.z("DROP TABLE IF EXISTS `article_read`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(final y5.g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(final y5.g_2 db) {
        // mDatabase is assigned before x(db) and the callbacks run.
        mDatabase = db;
        x(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(final y5.g_2 db) {
      }

      @Override
      public void f(final y5.g_2 db) {
        w5.b_2.b(db);
      }

      @Override
      public w_2.c_2 g(final y5.g_2 db) {
        // Tables are checked in turn, and the first mismatch returns false with expected and found
        // text, so later tables go unchecked. The result is true only when all three match.
        final HashMap<String, w5.e_2.a_2> _columnsArticleSearchHistory = new HashMap<String, w5.e_2.a_2>(2);
        // Each spec mirrors its CREATE statement: the boolean follows NOT NULL and the next number
        // is the primary-key position. For example, word is true, 1 and the nullable createdAt is
        // false, 0.
        _columnsArticleSearchHistory.put("word", new w5.e_2.a_2("word", "TEXT", true, 1, null, 1));
        _columnsArticleSearchHistory.put("createdAt", new w5.e_2.a_2("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysArticleSearchHistory = new HashSet<>(0);
        final HashSet _indicesArticleSearchHistory = new HashSet<>(0);
        final w5.e_2 _infoArticleSearchHistory = new w5.e_2("article_search_history", _columnsArticleSearchHistory, _foreignKeysArticleSearchHistory, _indicesArticleSearchHistory);
        final w5.e_2 _existingArticleSearchHistory = w5.e_2.a(db, "article_search_history");
        if (! _infoArticleSearchHistory.equals(_existingArticleSearchHistory)) {
          return new w_2.c_2(false, "article_search_history(com.lanretix.pass.launcher.db.table.ArticleSearchHistory).\n"
                  + " Expected:\n" + _infoArticleSearchHistory + "\n"
                  + " Found:\n" + _existingArticleSearchHistory);
        }
        final HashMap<String, w5.e_2.a_2> _columnsNoticeRead = new HashMap<String, w5.e_2.a_2>(4);
        _columnsNoticeRead.put("id", new w5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNoticeRead.put("clickAt", new w5.e_2.a_2("clickAt", "INTEGER", false, 0, null, 1));
        _columnsNoticeRead.put("impCount", new w5.e_2.a_2("impCount", "INTEGER", true, 0, null, 1));
        _columnsNoticeRead.put("isRead", new w5.e_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysNoticeRead = new HashSet<>(0);
        final HashSet _indicesNoticeRead = new HashSet<>(0);
        final w5.e_2 _infoNoticeRead = new w5.e_2("notice_read", _columnsNoticeRead, _foreignKeysNoticeRead, _indicesNoticeRead);
        final w5.e_2 _existingNoticeRead = w5.e_2.a(db, "notice_read");
        if (! _infoNoticeRead.equals(_existingNoticeRead)) {
          return new w_2.c_2(false, "notice_read(com.lanretix.pass.launcher.db.table.NoticeRead).\n"
                  + " Expected:\n" + _infoNoticeRead + "\n"
                  + " Found:\n" + _existingNoticeRead);
        }
        final HashMap<String, w5.e_2.a_2> _columnsArticleRead = new HashMap<String, w5.e_2.a_2>(3);
        _columnsArticleRead.put("id", new w5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsArticleRead.put("clickAt", new w5.e_2.a_2("clickAt", "INTEGER", false, 0, null, 1));
        _columnsArticleRead.put("isRead", new w5.e_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysArticleRead = new HashSet<>(0);
        final HashSet _indicesArticleRead = new HashSet<>(0);
        final w5.e_2 _infoArticleRead = new w5.e_2("article_read", _columnsArticleRead, _foreignKeysArticleRead, _indicesArticleRead);
        final w5.e_2 _existingArticleRead = w5.e_2.a(db, "article_read");
        if (! _infoArticleRead.equals(_existingArticleRead)) {
          return new w_2.c_2(false, "article_read(com.lanretix.pass.launcher.db.table.ArticleRead).\n"
                  + " Expected:\n" + _infoArticleRead + "\n"
                  + " Found:\n" + _existingArticleRead);
        }
        return new w_2.c_2(true, null);
      }
    }, "c5bea6139efef1f94d325e16ac991551", "b1399f0d887a6a221386b8632603bc49");
    final y5.h_2.b_2 _sqliteConfig = y5.h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final y5.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List j(final Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set p() {
    final Set<Class<?>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map q() {
    // The keys cover the three DAO interfaces that the getters below return.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CarrotDao.class, ArticleSearchHistoryDaoImpl.emptyList());
    _typeConvertersMap.put(NoticeReadDao.class, NoticeReadDaoImpl.emptyList());
    _typeConvertersMap.put(ArticleDao.class, ArticleReadDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ArticleDao getUserDao() {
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
