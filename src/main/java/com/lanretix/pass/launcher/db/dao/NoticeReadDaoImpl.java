package com.lanretix.pass.launcher.db.dao;

import android.database.Cursor;

import androidx.room.a0_2;
import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.t_2;
import androidx.room.x_2;

import ag.g0_2;

import eg.d_2;

import entity.NoticeRead;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps per-notice read state in notice_read: id, click time, impression count and read flag.
 */
public final class NoticeReadDaoImpl implements NoticeReadDao {
    private final t_2 __db;
    private final k_2<NoticeRead> __insertionAdapterOfNoticeRead;
    private final a0_2 __preparedStmtOfDeleteOld;
    private final DateConverter __typeConverter = new DateConverter();

    public NoticeReadDaoImpl(t_2 database) {
        this.__db = database;
        this.__insertionAdapterOfNoticeRead = new k_2<NoticeRead>(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE overwrites the whole row when the key conflicts. impCount and
                // isRead are taken entirely from the new object and are not added to stored
                // values.
                return "INSERT OR REPLACE INTO `notice_read` (`id`,`clickAt`,`impCount`,`isRead`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(y5.k_2 statement, NoticeRead value) {
                statement.J0(1, value.getId());
                Long timestamp = NoticeReadDaoImpl.this.__typeConverter.toTimestamp(value.getClickAt());
                if (timestamp == null) {
                    statement.W0(2);
                } else {
                    statement.J0(2, timestamp.longValue());
                }
                // The count is written as given. Any increment must be applied to the object
                // before insert.
                statement.J0(3, value.getImpCount());
                statement.J0(4, value.isRead() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteOld = new a0_2(database) {
            @Override
            public String e() {
                // Removes the deleteCount oldest rows by clickAt, with NULL clickAt first. A
                // negative count removes all rows, because SQLite treats a negative LIMIT as
                // unlimited.
                return "DELETE FROM notice_read WHERE id IN (SELECT id FROM notice_read ORDER BY clickAt ASC LIMIT ?)";
            }
        };
    }

    @Override
    public Object count(d_2 continuation) {
        // COUNT(*) always returns one non-null row, 0 for an empty table.
        final x_2 query = x_2.c("SELECT COUNT(*) FROM notice_read", 0);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = w5.b_2.c(NoticeReadDaoImpl.this.__db, query, false, null);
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
    public Object deleteOld(final int deleteCount, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                y5.k_2 stmt = NoticeReadDaoImpl.this.__preparedStmtOfDeleteOld.b();
                stmt.J0(1, deleteCount);
                NoticeReadDaoImpl.this.__db.e();
                try {
                    stmt.D();
                    NoticeReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    NoticeReadDaoImpl.this.__db.i();
                    NoticeReadDaoImpl.this.__preparedStmtOfDeleteOld.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final long id, d_2 continuation) {
        final x_2 query = x_2.c("SELECT * FROM notice_read WHERE id = ?", 1);
        query.J0(1, id);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<NoticeRead>() {
            @Override
            public NoticeRead call() {
                Cursor cursor = w5.b_2.c(NoticeReadDaoImpl.this.__db, query, false, null);
                try {
                    // SELECT * follows the table's column order, so each column is located by
                    // name.
                    int idIndex = w5.a_2.d(cursor, "id");
                    int clickAtIndex = w5.a_2.d(cursor, "clickAt");
                    int impCountIndex = w5.a_2.d(cursor, "impCount");
                    int isReadIndex = w5.a_2.d(cursor, "isRead");
                    // Stays null when no notice has this id.
                    NoticeRead noticeRead = null;
                    if (cursor.moveToFirst()) {
                        noticeRead = new NoticeRead(cursor.getLong(idIndex), NoticeReadDaoImpl.this.__typeConverter.fromTimestamp(cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex))), cursor.getInt(impCountIndex), cursor.getInt(isReadIndex) != 0);
                    }
                    return noticeRead;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final NoticeRead noticeRead, d_2 continuation) {
        return f_2.b(this.__db, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() {
                NoticeReadDaoImpl.this.__db.e();
                try {
                    NoticeReadDaoImpl.this.__insertionAdapterOfNoticeRead.j(noticeRead);
                    NoticeReadDaoImpl.this.__db.C();
                    return g0_2.a;
                } finally {
                    NoticeReadDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object isRead(final long id, d_2 continuation) {
        // Returns null when no row matches or the stored flag is NULL, false for 0, and true for
        // any other value. Callers can therefore tell a notice never recorded from one recorded as
        // unread.
        final x_2 query = x_2.c("SELECT isRead FROM notice_read WHERE id = ?", 1);
        query.J0(1, id);
        return f_2.a(this.__db, false, w5.b_2.a(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Boolean result = null;
                Cursor cursor = w5.b_2.c(NoticeReadDaoImpl.this.__db, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        Integer value = null;
                        if (!cursor.isNull(0)) {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                        if (value != null) {
                            result = Boolean.valueOf(value.intValue() != 0);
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

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
