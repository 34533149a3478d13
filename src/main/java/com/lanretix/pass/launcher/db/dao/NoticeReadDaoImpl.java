/*
 * Tracks notices in notice_read, where each row holds an id, a click time, an impression count and
 * a read flag. It exposes suspending calls to store, look up, count and trim those rows. Writes
 * run through CoroutinesRoom.execute with the write flag set and an explicit transaction. Reads
 * use a pooled query, a cancellation signal and DBUtil.query, and release both the cursor and the
 * query in finally. Dates pass through DateConverter as epoch milliseconds or NULL.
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

import com.lanretix.pass.launcher.db.table.NoticeRead;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoticeReadDaoImpl implements NoticeReadDao {
    private final RoomDatabase __db;
    /**
     * The insert statement for full NoticeRead rows; insert is its only user.
     */
    private final EntityInsertionAdapter<NoticeRead> __insertionAdapterOfNoticeRead;
    /**
     * A shared, reusable DELETE that trims the oldest rows. It must be released after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOld;
    private final DateConverter __typeConverter = new DateConverter();

    public NoticeReadDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNoticeRead = new EntityInsertionAdapter<NoticeRead>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns insert into an overwrite by id. Storing a notice again replaces
                // its click time, impression count and flag together, not just one field.
                return "INSERT OR REPLACE INTO `notice_read` (`id`,`clickAt`,`impCount`,`isRead`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NoticeRead value) {
                statement.bindLong(1, value.getId());
                Long timestamp = NoticeReadDaoImpl.this.__typeConverter.toTimestamp(value.getClickAt());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp.longValue());
                }
                // impCount is bound as-is; the int widens to long here without loss.
                statement.bindLong(3, value.getImpCount());
                statement.bindLong(4, value.isRead() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the deleteCount rows with the oldest clickAt, NULL ones first. With five
                // rows and a count of 2, three rows remain.
                return "DELETE FROM notice_read WHERE id IN (SELECT id FROM notice_read ORDER BY clickAt ASC LIMIT ?)";
            }
        };
    }

    @Override
    public Object count(Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notice_read", 0);
        // Passing false plus a cancellation signal lets a cancelled caller stop the count query.
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(NoticeReadDaoImpl.this.__db, query, false, null);
                try {
                    // COUNT(*) returns a single row even for an empty table, so the result there
                    // is 0 rather than null.
                    Integer result = null;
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
    public Object deleteOld(final int deleteCount, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                androidx.sqlite.db.SupportSQLiteStatement stmt = NoticeReadDaoImpl.this.__preparedStmtOfDeleteOld.acquire();
                // A count of 0 removes nothing, while SQLite treats a negative LIMIT as unlimited.
                stmt.bindLong(1, deleteCount);
                NoticeReadDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    NoticeReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeReadDaoImpl.this.__db.endTransaction();
                    // The statement is returned to the shared slot after the transaction ends, on
                    // every path.
                    NoticeReadDaoImpl.this.__preparedStmtOfDeleteOld.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final long id, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notice_read WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<NoticeRead>() {
            @Override
            public NoticeRead call() {
                Cursor cursor = androidx.room.util.DBUtil.query(NoticeReadDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are looked up by name because SELECT * leaves their positions to the
                    // table definition. A missing column throws.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int clickAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clickAt");
                    int impCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "impCount");
                    int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    NoticeRead noticeRead = null;
                    // Only the first row is read. When no row has this id, the result is null.
                    if (cursor.moveToFirst()) {
                        // A NULL clickAt stays null, and isRead becomes true for any nonzero
                        // stored value.
                        noticeRead = new NoticeRead(cursor.getLong(idIndex), NoticeReadDaoImpl.this.__typeConverter.fromTimestamp(cursor.isNull(clickAtIndex) ? null : Long.valueOf(cursor.getLong(clickAtIndex))), cursor.getInt(impCountIndex), cursor.getInt(isReadIndex) != 0);
                    }
                    return noticeRead;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final NoticeRead noticeRead, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NoticeReadDaoImpl.this.__db.beginTransaction();
                try {
                    // If the insert fails, setTransactionSuccessful is skipped, so endTransaction
                    // rolls the insert back.
                    NoticeReadDaoImpl.this.__insertionAdapterOfNoticeRead.insert(noticeRead);
                    NoticeReadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeReadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object isRead(final long id, Continuation continuation) {
        // Selects only the flag column, so no full NoticeRead is built.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT isRead FROM notice_read WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The result has three values: true or false from a stored row, or null when no
                // row has this id or its flag is NULL. Null therefore marks a notice that was
                // never stored, not an unread one.
                Boolean result = null;
                Cursor cursor = androidx.room.util.DBUtil.query(NoticeReadDaoImpl.this.__db, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        Integer value = null;
                        if (!cursor.isNull(0)) {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                        if (value != null) {
                            // Any nonzero stored value counts as read, so 1 gives true and 0 gives
                            // false.
                            result = Boolean.valueOf(value.intValue() != 0);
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

    // This DAO needs no extra type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
