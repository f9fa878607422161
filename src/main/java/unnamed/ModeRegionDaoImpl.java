/*
 * Backs the region table with Room. The prepared adapters and shared statements are built once in
 * the constructor and reused by every call. Writes go through CoroutinesRoom.execute, each in its
 * own transaction, and the insert hands back the new row ids in input order so callers can attach
 * them to lines. findByModeCode binds a pooled query, runs it off the calling coroutine with a
 * cancellation signal, and maps each cursor row to a ModeRegion by column name.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.accelerator.model.ModeRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ModeRegionDaoImpl implements ModeRegionDao {
    /**
     * All calls run on this database, and the transactions and executors used below belong to it.
     */
    public final RoomDatabase database;
    /**
     * Raw types: entities arrive as Object and are cast to ModeRegion in bind, so any other type
     * fails with ClassCastException at bind time.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Writes every column of an existing row, matched by id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Built once and shared, so each use must acquire it and release it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes the regions of one mode. The mode code is its single parameter and must be bound
     * after acquire.
     */
    public final SharedSQLiteStatement deleteByModeStatement;

    public ModeRegionDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        // Every entity in a list goes through one compiled statement, which is bound once per
        // entity.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Binding 0 as the id turns it into NULL through nullif. OR REPLACE deletes any
                // row that clashes on a key before inserting, so re-inserting an existing id
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `mode_region` (`id`,`modeCode`,`serverName`,`token`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bindInsertEntity(SupportSQLiteStatement statement, ModeRegion entity) {
                // The parameter order must match the column list in createQuery, and the id goes
                // through nullif there.
                statement.bindLong(1, entity.getId());
                // Each text field is checked and bound as NULL when null. The id and sortOrder are
                // always bound as numbers.
                if (entity.getModeCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getModeCode());
                }
                if (entity.getServerName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getServerName());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getToken());
                }
                statement.bindLong(5, entity.getSortOrder());
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // The adapter calls bind for each entity. It only casts and forwards to
                // bindInsertEntity.
                bindInsertEntity(statement, (ModeRegion) entity);
            }
        };
        // Unlike the insert, this statement aborts on a constraint clash instead of replacing
        // rows.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice with the same value, so this never changes a row's id. An
                // entity whose id matches no row updates nothing, and no error is raised.
                return "UPDATE OR ABORT `mode_region` SET `id` = ?,`modeCode` = ?,`serverName` = ?,`token` = ?,`sortOrder` = ? WHERE `id` = ?";
            }

            // Binds the SET values in list order and then the WHERE key. For example, an entity
            // with id 4 rewrites every column of row 4, including id 4 itself.
            public void bindUpdateEntity(SupportSQLiteStatement statement, ModeRegion entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getModeCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getModeCode());
                }
                if (entity.getServerName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getServerName());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getToken());
                }
                statement.bindLong(5, entity.getSortOrder());
                // Parameter 6 is the WHERE key, not a column value.
                statement.bindLong(6, entity.getId());
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindUpdateEntity(statement, (ModeRegion) entity);
            }
        };
        // Has no WHERE clause, so it removes the regions of every mode at once.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM mode_region";
            }
        };
        this.deleteByModeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM mode_region WHERE modeCode = ?";
            }
        };
    }

    /**
     * No type converters are needed, because the columns are text or integer.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAndReturnIds(final List regions, Continuation continuation) throws Exception {
        // The true flag marks the work as a transaction for Room, but the Callable still opens the
        // transaction explicitly.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                    // The whole list is inserted as one unit. If any row fails,
                    // setTransactionSuccessful is skipped and endTransaction rolls every row back.
                    database.beginTransaction();
                    try {
                        // The returned ids follow the order of regions.
                        final List<Long> inserted = (List<Long>) insertionAdapter.insertAndReturnIdsList(regions);
                        // The commit happens only after every id is collected, so a caller never
                        // receives ids for rows that were rolled back.
                        database.setTransactionSuccessful();
                        return inserted;
                    } finally {
                        database.endTransaction();
                    }
                }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) throws Exception {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is released in the outer finally, so it goes back even when
                // the delete or the transaction throws.
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Suspends until the read finishes, then resumes with the regions of the given mode in the
     * order the query asks for.
     */
    @Override
    public Object findByModeCode(final String modeCode, Continuation continuation) {
        // Rows with equal sortOrder come back in no guaranteed order.
        final String sql = "SELECT * FROM mode_region WHERE modeCode = ? ORDER BY sortOrder";
        // Takes a reusable query object sized for one argument from Room's pool instead of
        // building a new one.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        // A null modeCode binds NULL, and `modeCode = NULL` is never true in SQL, so the result is
        // then always empty.
        if (modeCode == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, modeCode);
        }
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read without a transaction. The suspended caller receives the
        // returned list.
        return CoroutinesRoom.execute(database, false, __cancellationSignal, new Callable<List<ModeRegion>>() {
            @Override
            public List<ModeRegion> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // These calls throw if the table lacks a column, instead of reading the wrong
                    // index.
                    final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int modeCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "modeCode");
                    final int serverNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "serverName");
                    final int tokenIdx = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    final int sortOrderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    // Sized from the row count, so the list does not grow while rows are added. An
                    // empty result gives an empty list, not null.
                    final List<ModeRegion> result = new ArrayList<ModeRegion>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIdx);
                        // The isNull check turns a NULL text column into a null field.
                        final String mode = cursor.isNull(modeCodeIdx) ? null : cursor.getString(modeCodeIdx);
                        final String name = cursor.isNull(serverNameIdx) ? null : cursor.getString(serverNameIdx);
                        // The token column is passed as the fourth constructor argument. Keep this
                        // order in step with the ModeRegion constructor.
                        final String region = cursor.isNull(tokenIdx) ? null : cursor.getString(tokenIdx);
                        // Rows already arrive ordered by sortOrder, so result keeps that order.
                        // For example, stored orders 2, 0, 1 come back as 0, 1, 2.
                        final int sortOrder = cursor.getInt(sortOrderIdx);
                        result.add(new ModeRegion(id, mode, name, region, sortOrder));
                    }
                    return result;
                } finally {
                    // The query is released only after the cursor is read. After this call it
                    // belongs to the pool and must not be bound or run again.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
