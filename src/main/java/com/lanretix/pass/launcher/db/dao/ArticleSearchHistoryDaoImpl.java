/*
 * Keeps a history of search words in article_search_history, where each row holds a word and its
 * creation time. It offers suspending calls to add, refresh, list, count and remove entries.
 * Single-statement writes hand a Callable to CoroutinesRoom.execute with the write flag set and
 * run inside an explicit transaction. Reads use a pooled query, a cancellation signal and
 * DBUtil.query. Both update and delete find rows by word. insertOrUpdate runs the interface's
 * default logic, which can call back into these methods, inside one Room transaction.
 */
package com.lanretix.pass.launcher.db.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.lanretix.pass.launcher.db.table.ArticleSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArticleSearchHistoryDaoImpl implements CarrotDao {
    /**
     * The database used for every transaction, adapter and query in this class.
     */
    private final RoomDatabase __db;
    /**
     * Adds a word only when no constraint conflict occurs, so an existing entry is left untouched.
     */
    private final EntityInsertionAdapter<ArticleSearchHistory> __insertionAdapterOfArticleSearchHistory;
    /**
     * A reusable DELETE for a single word, which delete acquires, binds and releases.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Rewrites a row found by its word; update is its only user.
     */
    private final EntityDeletionOrUpdateAdapter<ArticleSearchHistory> __updateAdapterOfArticleSearchHistory;
    /**
     * The shared Date-to-milliseconds converter for createdAt, used by both adapters and by
     * getAll.
     */
    private final DateConverter __typeConverter = new DateConverter();

    public ArticleSearchHistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfArticleSearchHistory = new EntityInsertionAdapter<ArticleSearchHistory>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips the insert on a conflict instead of failing, so the stored
                // createdAt keeps its old value.
                return "INSERT OR IGNORE INTO `article_search_history` (`word`,`createdAt`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ArticleSearchHistory value) {
                // Each nullable field is bound as NULL explicitly, because bindString does not
                // accept null.
                if (value.getWord() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getWord());
                }
                // createdAt becomes epoch milliseconds, or NULL when the date is null.
                Long timestamp = ArticleSearchHistoryDaoImpl.this.__typeConverter.toTimestamp(value.getCreatedAt());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp.longValue());
                }
            }
        };
        this.__updateAdapterOfArticleSearchHistory = new EntityDeletionOrUpdateAdapter<ArticleSearchHistory>(database) {
            @Override
            public String createQuery() {
                // The word appears both as the new value and as the WHERE key, so in effect only
                // createdAt changes. OR REPLACE resolves any constraint conflict by replacing the
                // row it clashes with.
                return "UPDATE OR REPLACE `article_search_history` SET `word` = ?,`createdAt` = ? WHERE `word` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ArticleSearchHistory value) {
                if (value.getWord() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getWord());
                }
                Long timestamp = ArticleSearchHistoryDaoImpl.this.__typeConverter.toTimestamp(value.getCreatedAt());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp.longValue());
                }
                // Parameter 3 is the WHERE key and is bound from the same word as parameter 1, so
                // this adapter can never rename a row.
                if (value.getWord() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getWord());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM article_search_history";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM article_search_history WHERE word = ?";
            }
        };
    }

    @Override
    public Object update(final ArticleSearchHistory articleSearchHistory, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleSearchHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and that number is dropped. A
                    // word with no stored row changes nothing and raises no error.
                    ArticleSearchHistoryDaoImpl.this.__updateAdapterOfArticleSearchHistory.handle(articleSearchHistory);
                    ArticleSearchHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation continuation) {
        // COUNT(word) skips rows whose word is NULL, so it can be lower than the total number of
        // rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(word) FROM article_search_history", 0);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleSearchHistoryDaoImpl.this.__db, query, false, null);
                try {
                    Integer result = null;
                    // The aggregate returns one row even for an empty table, giving 0.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // Lists the newest entries first by createdAt; rows with a NULL createdAt come last.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `article_search_history`.`word` AS `word`, `article_search_history`.`createdAt` AS `createdAt` FROM article_search_history ORDER BY createdAt DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<List<ArticleSearchHistory>>() {
            @Override
            public List<ArticleSearchHistory> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleSearchHistoryDaoImpl.this.__db, query, false, null);
                try {
                    // An empty table yields an empty list, not null.
                    List<ArticleSearchHistory> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Reads by fixed position, matching the column order of the SELECT: word
                        // at 0 and createdAt at 1.
                        String word = cursor.isNull(0) ? null : cursor.getString(0);
                        Long createdAt = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                        list.add(new ArticleSearchHistory(word, ArticleSearchHistoryDaoImpl.this.__typeConverter.fromTimestamp(createdAt)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // There are no parameters to bind; the statement clears the whole history table.
                androidx.sqlite.db.SupportSQLiteStatement stmt = ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                ArticleSearchHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    ArticleSearchHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, and both steps run on
                    // every path, even when the delete throws.
                    ArticleSearchHistoryDaoImpl.this.__db.endTransaction();
                    ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String word, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                androidx.sqlite.db.SupportSQLiteStatement stmt = ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDelete.acquire();
                String value = word;
                // A null word is bound as NULL, but word = NULL is never true in SQL, so such a
                // call deletes nothing.
                if (value == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value);
                }
                ArticleSearchHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    ArticleSearchHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.endTransaction();
                    ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDelete.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertIgnore(final ArticleSearchHistory articleSearchHistory, Continuation continuation) {
        // Unlike the other writes, this returns a Long: the row id that insertAndReturnId reports.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                ArticleSearchHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    // On Android, a row skipped by OR IGNORE reports -1 here instead of a row id.
                    // That lets callers tell a new word from one that already existed.
                    long rowId = ArticleSearchHistoryDaoImpl.this.__insertionAdapterOfArticleSearchHistory.insertAndReturnId(articleSearchHistory);
                    ArticleSearchHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * withTransaction suspends until the block finishes. An exception from the block rolls back
     * every write the default implementation made through this DAO.
     */
    @Override
    public Object insertOrUpdate(ArticleSearchHistory articleSearchHistory, Continuation continuation) {
        // Runs the interface's default implementation inside one transaction.
        return RoomDatabaseKt.withTransaction(this.__db, innerContinuation -> CarrotDao.DefaultImpls.insertOrUpdate(this, articleSearchHistory, (Continuation) innerContinuation), continuation);
    }

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
