/*
 * Stores which articles have been read in the article_read table, one row per id with a click time
 * and a read flag, and exposes each data operation as a suspending call. Each such call hands a
 * Callable to CoroutinesRoom.execute along with the caller's Continuation, and returns whatever
 * that call returns: the result or a suspension marker. Writes run their SQL between
 * beginTransaction and endTransaction. Reads go through DBUtil.query with a cancellation signal
 * and release both cursor and query in finally. Dates cross the database boundary through the
 * shared DateConverter, as epoch milliseconds or NULL.
 */
package com.lanretix.pass.launcher.db.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.lanretix.pass.launcher.db.table.ArticleRead;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArticleReadDaoImpl implements ArticleDao {
    /**
     * The database that every query and transaction in this class runs against, set once by the
     * constructor.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ArticleRead> __insertionAdapterOfArticleRead;
    /**
     * Each shared statement is compiled once and reused. Every user must acquire it, bind its
     * parameters, run it and then release it in a finally block, so the next call can take it
     * again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOld;
    /**
     * Converts Date to and from epoch milliseconds for the clickAt column, both when binding
     * inserts and when reading rows back.
     */
    private final DateConverter __typeConverter = new DateConverter();

    public ArticleReadDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfArticleRead = new EntityInsertionAdapter<ArticleRead>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes insert an upsert: a row whose id already exists is replaced.
                // Inserting id 7 twice leaves one row holding the second call's clickAt and
                // isRead.
                return "INSERT OR REPLACE INTO `article_read` (`id`,`clickAt`,`isRead`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ArticleRead value) {
                statement.bindLong(1, value.getId());
                // A null clickAt maps to a null timestamp and is stored as SQL NULL rather than 0.
                Long timestamp = ArticleReadDaoImpl.this.__typeConverter.toTimestamp(value.getClickAt());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp.longValue());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with
                // != 0.
                statement.bindLong(3, value.isRead() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes the deleteCount rows with the earliest clickAt. With clicks at 100, 200
                // and 300 and a count of 2, the rows at 100 and 200 go. SQLite sorts NULL before
                // any number in ascending order, so rows with no click time are removed first.
                return "DELETE FROM article_read WHERE id IN (SELECT id FROM article_read ORDER BY clickAt ASC LIMIT ?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM article_read WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM article_read";
            }
        };
    }

    @Override
    public Object insert(final ArticleRead articleRead, Continuation continuation) {
        // The true flag asks Room to run the callable as a write on its transaction executor. The
        // explicit transaction inside wraps the single insert so it commits or rolls back as one
        // unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleReadDaoImpl.this.__db.beginTransaction();
                try {
                    ArticleReadDaoImpl.this.__insertionAdapterOfArticleRead.insert(articleRead);
                    ArticleReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // This runs whether or not the insert threw. If setTransactionSuccessful was
                    // not reached, ending the transaction rolls the insert back.
                    ArticleReadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOld(final int deleteCount, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                androidx.sqlite.db.SupportSQLiteStatement stmt = ArticleReadDaoImpl.this.__preparedStmtOfDeleteOld.acquire();
                // The count is bound before the transaction opens. A count of 0 deletes nothing,
                // while SQLite treats a negative LIMIT as no limit at all.
                stmt.bindLong(1, deleteCount);
                ArticleReadDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    ArticleReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleReadDaoImpl.this.__db.endTransaction();
                    // The statement goes back to the shared slot only after the transaction has
                    // ended, and this happens even when the delete throws.
                    ArticleReadDaoImpl.this.__preparedStmtOfDeleteOld.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long articleId, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                androidx.sqlite.db.SupportSQLiteStatement stmt = ArticleReadDaoImpl.this.__preparedStmtOfDelete.acquire();
                // Deleting an id that has no row is not an error. executeUpdateDelete just reports
                // zero changed rows, and this method ignores that count.
                stmt.bindLong(1, articleId);
                ArticleReadDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    ArticleReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleReadDaoImpl.this.__db.endTransaction();
                    ArticleReadDaoImpl.this.__preparedStmtOfDelete.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // This statement has no parameters, so it runs as acquired and removes every row
                // of article_read in one step.
                androidx.sqlite.db.SupportSQLiteStatement stmt = ArticleReadDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                ArticleReadDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    ArticleReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleReadDaoImpl.this.__db.endTransaction();
                    ArticleReadDaoImpl.this.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation continuation) {
        // The query object comes from Room's pool and is built before the callable runs. The
        // finally block in call releases it, so it must not be used again after the call
        // completes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM article_read", 0);
        // Reads pass false for the transaction flag and supply a cancellation signal, so
        // cancelling the calling coroutine can stop the query.
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    Integer result = null;
                    // COUNT(*) always yields one row, which is 0 for an empty table. The null
                    // result arises only if that row were missing or NULL.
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
        // Selects every row with no ORDER BY, so callers cannot rely on the order of the list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `article_read`.`id` AS `id`, `article_read`.`clickAt` AS `clickAt`, `article_read`.`isRead` AS `isRead` FROM article_read", 0);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<List<ArticleRead>>() {
            @Override
            public List<ArticleRead> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    // Columns come in the order selected: id, clickAt, isRead
                    List<ArticleRead> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // A NULL clickAt stays null through fromTimestamp instead of becoming the
                        // epoch date.
                        Long clickAt = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                        list.add(new ArticleRead(id, ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(clickAt), cursor.getInt(2) != 0));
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
    public Object getPage(final int limit, final int offset, Continuation continuation) {
        // Returns the newest clicks first. With limit 20 and offset 40, this returns the 41st to
        // 60th most recent rows. Rows with a NULL clickAt sort last in descending order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM article_read ORDER BY clickAt DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<List<ArticleRead>>() {
            @Override
            public List<ArticleRead> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are looked up by name because SELECT * leaves their positions to the
                    // table definition. A missing column throws instead of silently reading the
                    // wrong field.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int clickAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clickAt");
                    int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    // The list is sized from the cursor's row count. An empty page yields an empty
                    // list, never null.
                    List<ArticleRead> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        Long clickAt = cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex));
                        list.add(new ArticleRead(id, ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(clickAt), cursor.getInt(isReadIndex) != 0));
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
    public Object findById(final long id, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM article_read WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<ArticleRead>() {
            @Override
            public ArticleRead call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int clickAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clickAt");
                    int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    ArticleRead articleRead = null;
                    // Only the first row is read. When no row has this id, the method returns null
                    // rather than throwing.
                    if (cursor.moveToFirst()) {
                        articleRead = new ArticleRead(cursor.getLong(idIndex), ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex))), cursor.getInt(isReadIndex) != 0);
                    }
                    return articleRead;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
