package com.lanretix.pass.launcher.db.dao;

import android.database.Cursor;

import androidx.room.a0_2;
import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.t_2;
import androidx.room.x_2;

import ag.g0_2;

import eg.d_2;

import entity.ArticleRead2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps per-article read state in article_read: id, click time and read flag. SQL text, bind
 * positions and cursor columns must be changed together.
 */
public final class ArticleReadDaoImpl implements ArticleDao {
    private final t_2 __db;
    private final k_2<ArticleRead2> __insertionAdapterOfArticleRead;
    private final a0_2 __preparedStmtOfDelete;
    private final a0_2 __preparedStmtOfDeleteAll;
    private final a0_2 __preparedStmtOfDeleteOld;
    private final DateConverter __typeConverter = new DateConverter();

    public ArticleReadDaoImpl(t_2 database) {
        this.__db = database;
        this.__insertionAdapterOfArticleRead = new k_2<ArticleRead2>(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE deletes any row that conflicts on a unique key, such as an
                // existing id, and writes the new one. Calling insert again for the same article
                // overwrites its click time and flag.
                return "INSERT OR REPLACE INTO `article_read` (`id`,`clickAt`,`isRead`) VALUES (?,?,?)";
            }

            @Override
            public void i(y5.k_2 statement, ArticleRead2 value) {
                // Bind positions 1 to 3 follow the column list in the INSERT text. Reordering one
                // means reordering the other.
                statement.J0(1, value.getId());
                Long timestamp = ArticleReadDaoImpl.this.__typeConverter.toTimestamp(value.getClickAt());
                // A null click time is stored as SQL NULL, not as a number.
                if (timestamp == null) {
                    statement.W0(2);
                } else {
                    statement.J0(2, timestamp.longValue());
                }
                // The flag is stored as 1 or 0. Readers below treat any non-zero value as true.
                statement.J0(3, value.isRead() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteOld = new a0_2(database) {
            @Override
            public String e() {
                // Removes the deleteCount rows with the oldest clickAt. SQLite sorts NULL before
                // any number in ascending order, so rows with no click time go first. Zero removes
                // nothing. A negative count removes every row, because SQLite treats a negative
                // LIMIT as no limit. Example: 105 rows with deleteCount 5 leaves the 100 most
                // recently clicked.
                return "DELETE FROM article_read WHERE id IN (SELECT id FROM article_read ORDER BY clickAt ASC LIMIT ?)";
            }
        };
        this.__preparedStmtOfDelete = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM article_read WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM article_read";
            }
        };
    }

    @Override
    public Object insert(final ArticleRead2 articleRead, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                ArticleReadDaoImpl.this.__db.e();
                try {
                    ArticleReadDaoImpl.this.__insertionAdapterOfArticleRead.j(articleRead);
                    ArticleReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleReadDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOld(final int deleteCount, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = ArticleReadDaoImpl.this.__preparedStmtOfDeleteOld.b();
                // deleteCount fills the only placeholder, the LIMIT in the subquery.
                stmt.J0(1, deleteCount);
                ArticleReadDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    ArticleReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleReadDaoImpl.this.__db.i();
                    ArticleReadDaoImpl.this.__preparedStmtOfDeleteOld.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long articleId, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = ArticleReadDaoImpl.this.__preparedStmtOfDelete.b();
                stmt.J0(1, articleId);
                ArticleReadDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    ArticleReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleReadDaoImpl.this.__db.i();
                    ArticleReadDaoImpl.this.__preparedStmtOfDelete.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = ArticleReadDaoImpl.this.__preparedStmtOfDeleteAll.b();
                ArticleReadDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    ArticleReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleReadDaoImpl.this.__db.i();
                    ArticleReadDaoImpl.this.__preparedStmtOfDeleteAll.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object count(d_2 continuation) {
        final x_2 query = x_2.c("SELECT COUNT(*) FROM article_read", 0);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = w5.b_2.c(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    Integer result = null;
                    // COUNT(*) always yields one non-null row, even for an empty table (0). The
                    // null branches do not apply to this query.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return result;
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(d_2 continuation) {
        // There is no ORDER BY, so callers must not rely on the order of the list.
        final x_2 query = x_2.c("SELECT `article_read`.`id` AS `id`, `article_read`.`clickAt` AS `clickAt`, `article_read`.`isRead` AS `isRead` FROM article_read", 0);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<List<ArticleRead2>>() {
            @Override
            public List<ArticleRead2> call() {
                Cursor cursor = w5.b_2.c(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    // Columns come in the order selected: id, clickAt, isRead
                    List<ArticleRead2> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Long clickAt = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                        list.add(new ArticleRead2(id, ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(clickAt), cursor.getInt(2) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPage(final int limit, final int offset, d_2 continuation) {
        // Newest clicks come first. In descending order, rows with NULL clickAt sort last.
        // Example: limit 20 with offset 40 returns rows 41 to 60.
        final x_2 query = x_2.c("SELECT * FROM article_read ORDER BY clickAt DESC LIMIT ? OFFSET ?", 2);
        query.J0(1, limit);
        query.J0(2, offset);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<List<ArticleRead2>>() {
            @Override
            public List<ArticleRead2> call() {
                Cursor cursor = w5.b_2.c(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    // SELECT * follows the table's column order, so columns are found by name, not
                    // by fixed position.
                    int idIndex = w5.a_2.d(cursor, "id");
                    int clickAtIndex = w5.a_2.d(cursor, "clickAt");
                    int isReadIndex = w5.a_2.d(cursor, "isRead");
                    List<ArticleRead2> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        Long clickAt = cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex));
                        list.add(new ArticleRead2(id, ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(clickAt), cursor.getInt(isReadIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(final long id, d_2 continuation) {
        final x_2 query = x_2.c("SELECT * FROM article_read WHERE id = ?", 1);
        query.J0(1, id);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<ArticleRead2>() {
            @Override
            public ArticleRead2 call() {
                Cursor cursor = w5.b_2.c(ArticleReadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = w5.a_2.d(cursor, "id");
                    int clickAtIndex = w5.a_2.d(cursor, "clickAt");
                    int isReadIndex = w5.a_2.d(cursor, "isRead");
                    // Stays null when no row has this id.
                    ArticleRead2 articleRead = null;
                    if (cursor.moveToFirst()) {
                        articleRead = new ArticleRead2(cursor.getLong(idIndex), ArticleReadDaoImpl.this.__typeConverter.fromTimestamp(cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex))), cursor.getInt(isReadIndex) != 0);
                    }
                    return articleRead;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
