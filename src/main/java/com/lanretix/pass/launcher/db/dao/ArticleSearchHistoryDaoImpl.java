package com.lanretix.pass.launcher.db.dao;

import android.database.Cursor;

import androidx.room.a0_2;
import androidx.room.f_2;
import androidx.room.j_2;
import androidx.room.k_2;
import androidx.room.t_2;
import androidx.room.u_2;
import androidx.room.x_2;

import ag.g0_2;

import eg.d_2;

import entity.ArticleSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps search words with their creation time in article_search_history.
 */
public final class ArticleSearchHistoryDaoImpl implements ArticleSearchHistoryDao {
    private final t_2 __db;
    private final k_2<ArticleSearchHistory> __insertionAdapterOfArticleSearchHistory;
    private final a0_2 __preparedStmtOfDelete;
    private final a0_2 __preparedStmtOfDeleteAll;
    private final j_2<ArticleSearchHistory> __updateAdapterOfArticleSearchHistory;
    private final DateConverter __typeConverter = new DateConverter();

    public ArticleSearchHistoryDaoImpl(t_2 database) {
        this.__db = database;
        this.__insertionAdapterOfArticleSearchHistory = new k_2<ArticleSearchHistory>(database) {
            @Override
            public String e() {
                // INSERT OR IGNORE skips a row that conflicts with an existing one on a unique
                // key. No error is raised, and the stored createdAt is left unchanged.
                return "INSERT OR IGNORE INTO `article_search_history` (`word`,`createdAt`) VALUES (?,?)";
            }

            @Override
            public void i(y5.k_2 statement, ArticleSearchHistory value) {
                // A null word is bound as SQL NULL, not as a string.
                if (value.getWord() == null) {
                    statement.W0(1);
                } else {
                    statement.y0(1, value.getWord());
                }
                Long timestamp = ArticleSearchHistoryDaoImpl.this.__typeConverter.toTimestamp(value.getCreatedAt());
                if (timestamp == null) {
                    statement.W0(2);
                } else {
                    statement.J0(2, timestamp.longValue());
                }
            }
        };
        this.__updateAdapterOfArticleSearchHistory = new j_2<ArticleSearchHistory>(database) {
            @Override
            public String e() {
                // The word is bound both as the new value and in WHERE, so in effect only
                // createdAt changes. In SQL, word = NULL is never true, so a null word updates no
                // row. OR REPLACE removes any other row that would collide on a unique key.
                return "UPDATE OR REPLACE `article_search_history` SET `word` = ?,`createdAt` = ? WHERE `word` = ?";
            }

            @Override
            public void i(y5.k_2 statement, ArticleSearchHistory value) {
                if (value.getWord() == null) {
                    statement.W0(1);
                } else {
                    statement.y0(1, value.getWord());
                }
                Long timestamp = ArticleSearchHistoryDaoImpl.this.__typeConverter.toTimestamp(value.getCreatedAt());
                if (timestamp == null) {
                    statement.W0(2);
                } else {
                    statement.J0(2, timestamp.longValue());
                }
                // Position 3 must repeat the word from position 1, or the update would target a
                // different row.
                if (value.getWord() == null) {
                    statement.W0(3);
                } else {
                    statement.y0(3, value.getWord());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM article_search_history";
            }
        };
        this.__preparedStmtOfDelete = new a0_2(database) {
            @Override
            public String e() {
                // Under the same NULL rule, a null word deletes no rows.
                return "DELETE FROM article_search_history WHERE word = ?";
            }
        };
    }

    @Override
    public Object update(final ArticleSearchHistory articleSearchHistory, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                ArticleSearchHistoryDaoImpl.this.__db.e();
                try {
                    ArticleSearchHistoryDaoImpl.this.__updateAdapterOfArticleSearchHistory.j(articleSearchHistory);
                    ArticleSearchHistoryDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(d_2 continuation) {
        // COUNT(word) skips rows whose word is NULL, so it can be lower than the total number of
        // rows.
        final x_2 query = x_2.c("SELECT COUNT(word) FROM article_search_history", 0);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = w5.b_2.c(ArticleSearchHistoryDaoImpl.this.__db, query, false, null);
                try {
                    Integer result = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(d_2 continuation) {
        // Newest searches come first. Rows with NULL createdAt come last.
        final x_2 query = x_2.c("SELECT `article_search_history`.`word` AS `word`, `article_search_history`.`createdAt` AS `createdAt` FROM article_search_history ORDER BY createdAt DESC", 0);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<List<ArticleSearchHistory>>() {
            @Override
            public List<ArticleSearchHistory> call() {
                Cursor cursor = w5.b_2.c(ArticleSearchHistoryDaoImpl.this.__db, query, false, null);
                try {
                    List<ArticleSearchHistory> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String word = cursor.isNull(0) ? null : cursor.getString(0);
                        Long createdAt = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                        list.add(new ArticleSearchHistory(word, ArticleSearchHistoryDaoImpl.this.__typeConverter.fromTimestamp(createdAt)));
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
    public Object deleteAll(d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDeleteAll.b();
                ArticleSearchHistoryDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    ArticleSearchHistoryDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.i();
                    ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDeleteAll.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String word, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDelete.b();
                String value = word;
                // The null check matters because text binding takes a string value; null goes
                // through the separate NULL bind.
                if (value == null) {
                    stmt.W0(1);
                } else {
                    stmt.y0(1, value);
                }
                ArticleSearchHistoryDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    ArticleSearchHistoryDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.i();
                    ArticleSearchHistoryDaoImpl.this.__preparedStmtOfDelete.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertIgnore(final ArticleSearchHistory articleSearchHistory, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                ArticleSearchHistoryDaoImpl.this.__db.e();
                try {
                    long rowId = ArticleSearchHistoryDaoImpl.this.__insertionAdapterOfArticleSearchHistory.k(articleSearchHistory);
                    ArticleSearchHistoryDaoImpl.this.__db.C();
                    return rowId;
                } finally {
                    ArticleSearchHistoryDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrUpdate(ArticleSearchHistory articleSearchHistory, d_2 continuation) {
        // Runs the interface's default implementation inside one transaction.
        return u_2.d(this.__db, innerContinuation -> ArticleSearchHistoryDao.DefaultImpls.insertOrUpdate(this, articleSearchHistory, (d_2) innerContinuation), continuation);
    }

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
