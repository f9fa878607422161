/*
 * Stores and clears modes in Room's database as suspend calls. Both writes hand a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executor and resumes the caller when it
 * finishes. Each Callable opens its own transaction. insertAll writes every entity through the
 * prepared INSERT OR REPLACE adapter. deleteAll borrows the shared DELETE statement and gives it
 * back afterwards.
 */
package unnamed;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.accelerator.model.ModeData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ModeDataDao over the mode_data table. A mode whose code is already
 * stored is replaced; that also removes its mode_region rows (ON DELETE CASCADE).
 */
public final class ModeDataDaoImpl implements ModeDataDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ModeData> insertionAdapter;
    /**
     * Built once and reused across calls, so each use must acquire it first and release it after,
     * as deleteAll does.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public ModeDataDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<ModeData>(db) {
            @Override
            public String createQuery() {
                // The column list fixes the parameter order that bind uses: 1 is modeCode and 7 is
                // lastUpdateTime.
                return "INSERT OR REPLACE INTO `mode_data` (`modeCode`,`modeName`,`modeDesc`,`count`,`serverName`,`lineType`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModeData entity) {
                // Nullable text columns go through bindText. count, lineType and lastUpdateTime
                // are bound as longs, which widens an int field without changing its value.
                bindText(statement, 1, entity.getModeCode());
                bindText(statement, 2, entity.getModeName());
                bindText(statement, 3, entity.getModeDesc());
                statement.bindLong(4, entity.getCount());
                bindText(statement, 5, entity.getServerName());
                statement.bindLong(6, entity.getLineType());
                statement.bindLong(7, entity.getLastUpdateTime());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM mode_data";
            }
        };
    }

    /**
     * Binds SQL NULL for a null value instead of calling bindString. For example, a mode with a
     * null modeDesc stores NULL in column 3.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Lists no type converters, because every bound column is a plain string or number.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<ModeData> modes, Continuation<? super Unit> continuation) {
        // The true flag tells Room the block runs in a transaction, but the Callable still begins
        // and ends it itself. An empty list commits with no rows written.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction: a failing row rolls the whole list back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(modes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the
                // statement is returned even when the delete or the commit throws.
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
}
