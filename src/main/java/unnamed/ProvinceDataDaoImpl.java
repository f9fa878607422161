/*
 * Every operation goes through the one RoomDatabase passed in. insertAll and deleteAll are handed
 * by CoroutinesRoom to Room's transaction executor, and each wraps its statement in an explicit
 * transaction. observeAllLines builds a flow that runs its query once when collected and again
 * whenever Room marks line_data as changed. The two write statements are compiled once in the
 * constructor and reused on every call. The flow watches line_data only, so writes made here to
 * province_data never make it emit.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.accelerator.model.LineData;
import com.quadalio.accelerator.model.ProvinceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ProvinceDataDao: insertAll stores a list of provinces (replacing rows
 * with the same key), deleteAll empties province_data, and observeAllLines is a flow of every
 * stored line that emits again after each write to line_data.
 */
public final class ProvinceDataDaoImpl implements ProvinceDataDao {
    /**
     * Shared by the insertion adapter, the delete statement and the flow; transactions and change
     * tracking all go through it.
     */
    public final RoomDatabase database;
    /**
     * Built once, and its INSERT OR REPLACE statement is reused for every row, so a row whose key
     * already exists is replaced rather than rejected.
     */
    public final EntityInsertionAdapter<ProvinceData> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public ProvinceDataDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<ProvinceData>(db) {
            @Override
            public String createQuery() {
                // dbId 0 becomes NULL, so SQLite assigns a new key.
                return "INSERT OR REPLACE INTO `province_data` (`dbId`,`id`,`name`,`shortName`,`code`,`type`,`count`,`leaf`,`lineType`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProvinceData entity) {
                // Indices 1 to 10 follow the column list of createQuery one to one; changing
                // either without the other writes values into the wrong columns. Primitive fields
                // bind directly, and the nullable ones go through the helpers below.
                statement.bindLong(1, entity.getDbId());
                statement.bindLong(2, entity.getId());
                bindText(statement, 3, entity.getName());
                bindText(statement, 4, entity.getShortName());
                bindText(statement, 5, entity.getCode());
                // type, count and leaf are nullable Integers; a null is stored as SQL NULL instead
                // of being unboxed.
                bindInt(statement, 6, entity.getType());
                bindInt(statement, 7, entity.getCount());
                bindInt(statement, 8, entity.getLeaf());
                statement.bindLong(9, entity.getLineType());
                statement.bindLong(10, entity.getLastUpdateTime());
            }
        };
        // One compiled DELETE that acquire hands out and release takes back, so deleteAll must
        // release whatever it acquires.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM province_data";
            }
        };
    }

    /**
     * Binds SQL NULL for a null string instead of passing null to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Unboxing a null Integer would throw NullPointerException, so null is checked first; a
     * non-null value is widened to long, the only integer binding.
     */
    private static void bindInt(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Empty, because no entity here needs a type converter.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<ProvinceData> provinces, Continuation continuation) throws Exception {
        // inTransaction true runs the callable on Room's transaction executor. The returned Object
        // is Unit once the work is done, or the suspension marker while the caller's coroutine
        // waits.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole list. If any row throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back, so a list of
                // three whose third row fails stores none. An empty list commits an empty
                // transaction.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(provinces);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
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
                // Acquired outside the transaction and released in the outer finally, so the
                // shared statement is handed back even when the delete or the transaction throws.
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The returned row count is not used; deleting from an empty table affects
                        // 0 rows and still commits.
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

    @Override
    public Flow<List<LineData>> observeAllLines() {
        // Acquired once per call of observeAllLines, with no bind arguments, and kept by the
        // callable for every re-query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM line_data ORDER BY lineName", 0);
        // inTransaction false makes each run a plain read. The table array names only line_data,
        // so only changes to that table re-run call and emit a new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"line_data"}, new Callable<List<LineData>>() {
            @Override
            public List<LineData> call() {
                // No cursor copy and no cancellation signal; the cursor is read directly within
                // this call.
                final Cursor c = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name on every run, so they still match if
                    // the table's column order differs. A missing column throws before any row is
                    // read.
                    final int id = CursorUtil.getColumnIndexOrThrow(c, "id");
                    final int lineId = CursorUtil.getColumnIndexOrThrow(c, "lineId");
                    final int lineName = CursorUtil.getColumnIndexOrThrow(c, "lineName");
                    final int serverName = CursorUtil.getColumnIndexOrThrow(c, "serverName");
                    final int providerName = CursorUtil.getColumnIndexOrThrow(c, "providerName");
                    final int configFile = CursorUtil.getColumnIndexOrThrow(c, "configFile");
                    final int lineType = CursorUtil.getColumnIndexOrThrow(c, "lineType");
                    final int provinceId = CursorUtil.getColumnIndexOrThrow(c, "provinceId");
                    final int provinceName = CursorUtil.getColumnIndexOrThrow(c, "provinceName");
                    final int areaName = CursorUtil.getColumnIndexOrThrow(c, "areaName");
                    final int areaId = CursorUtil.getColumnIndexOrThrow(c, "areaId");
                    final int ipAddress = CursorUtil.getColumnIndexOrThrow(c, "ipAddress");
                    final int token = CursorUtil.getColumnIndexOrThrow(c, "token");
                    final int isActive = CursorUtil.getColumnIndexOrThrow(c, "isActive");
                    final int ifNew = CursorUtil.getColumnIndexOrThrow(c, "ifNew");
                    final int lineStatus = CursorUtil.getColumnIndexOrThrow(c, "lineStatus");
                    final int modeCode = CursorUtil.getColumnIndexOrThrow(c, "modeCode");
                    final int regionId = CursorUtil.getColumnIndexOrThrow(c, "regionId");
                    final int shortName = CursorUtil.getColumnIndexOrThrow(c, "shortName");
                    final int ifCollect = CursorUtil.getColumnIndexOrThrow(c, "ifCollect");
                    final int lastUpdateTime = CursorUtil.getColumnIndexOrThrow(c, "lastUpdateTime");
                    // Sized from the row count so the list never has to grow while it fills.
                    final List<LineData> result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        // Rows arrive ordered by lineName. isActive, ifNew and lineStatus are
                        // stored as integers, and any nonzero value reads as true. Among the
                        // numeric columns only regionId keeps NULL as null; text columns keep NULL
                        // through text.
                        result.add(new LineData(c.getLong(id), text(c, lineId), text(c, lineName),
                                text(c, serverName), text(c, providerName), text(c, configFile),
                                c.getInt(lineType), c.getInt(provinceId), text(c, provinceName),
                                text(c, areaName), c.getInt(areaId), text(c, ipAddress), text(c, token),
                                c.getInt(isActive) != 0, c.getInt(ifNew) != 0, c.getInt(lineStatus) != 0,
                                text(c, modeCode), c.isNull(regionId) ? null : c.getLong(regionId),
                                text(c, shortName), c.getInt(ifCollect), c.getLong(lastUpdateTime)));
                    }
                    return result;
                } finally {
                    // Closed on every run, including when mapping a row throws.
                    c.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, because
            // the flow may call it again after any later change to line_data.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Reads a text column and keeps SQL NULL as null.
     */
    private static String text(Cursor c, int index) {
        return c.isNull(index) ? null : c.getString(index);
    }
}
