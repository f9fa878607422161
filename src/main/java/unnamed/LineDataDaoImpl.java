/*
 * Stores and reads LineData rows in the SQLite table line_data through Room. The constructor
 * builds one insert adapter and four reusable update or delete statements, all tied to the same
 * RoomDatabase held in __db. Methods that take a Continuation wrap their work in a Callable and
 * pass it to CoroutinesRoom.execute, which runs it on Room's executor and resumes the caller's
 * coroutine with the result; searchActiveLines instead queries on the calling thread and blocks
 * until done. Writes run inside explicit begin, mark-successful, end transaction blocks. Reads
 * bind arguments into a pooled RoomSQLiteQuery, turn each Cursor row into a LineData, then close
 * the cursor and return the query to its pool.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.accelerator.model.LineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LineDataDaoImpl implements LineDataDao {
  // Database every statement and query in this class runs against; all the statement fields below
  // are created from it in the constructor.
  public final @NonNull RoomDatabase __db;

  // Binds one LineData per execution of the INSERT OR REPLACE statement; it is used only inside
  // the transaction opened by insertAll.
  public final @NonNull EntityInsertionAdapter<LineData> __insertAdapterOfLineData;

  // Reusable DELETE with no arguments; each use must be paired acquire then release, as deleteAll
  // does.
  public final @NonNull SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE that removes rows matching both a provinceId and a lineType, bound at
  // positions 1 and 2 in that order.
  public final @NonNull SharedSQLiteStatement __preparedStmtOfDeleteByProvinceAndType;

  // Reusable UPDATE that clears isActive to 0 for every row of one lineType; it deletes nothing,
  // so those rows stay readable by the getters that do not filter on isActive.
  public final @NonNull SharedSQLiteStatement __preparedStmtOfDeactivate;

  // Reusable DELETE keyed on modeCode at position 1 and lineType at position 2.
  public final @NonNull SharedSQLiteStatement __preparedStmtOfDeleteByModeCode;

  // Builds every statement holder up front against one database; SQL compilation itself happens
  // later, when a statement is first acquired or executed.
  public LineDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLineData = new EntityInsertionAdapter<LineData>(__db) {
      // Copies one entity into the 21 placeholders of createQuery in column order, so bind index N
      // must always match the Nth column named there; adding or moving a column means changing
      // both places together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LineData entity) {
        // The id goes through nullif in the SQL, so an id of 0 is stored as NULL rather than as
        // key 0, while any other value is written as given and replaces an existing row that has
        // the same key.
        statement.bindLong(1, entity.getId());
        // Each nullable text field binds SQL NULL when the Kotlin value is null, because
        // bindString does not accept null; the same pattern repeats for every String column below.
        if (entity.getLineId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLineId());
        }
        if (entity.getLineName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLineName());
        }
        if (entity.getServerName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServerName());
        }
        if (entity.getProviderName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProviderName());
        }
        if (entity.getConfigFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getConfigFile());
        }
        // lineType and provinceId are plain ints, bound as 64-bit integers with no null case.
        statement.bindLong(7, entity.getLineType());
        statement.bindLong(8, entity.getProvinceId());
        if (entity.getProvinceName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getProvinceName());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAreaName());
        }
        // areaId is a plain int and is never bound as NULL.
        statement.bindLong(11, entity.getAreaId());
        if (entity.getIpAddress() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIpAddress());
        }
        if (entity.getToken() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getToken());
        }
        // SQLite has no boolean type, so isActive, ifNew and lineStatus are stored as 1 for true
        // and 0 for false; the readers turn them back with a nonzero test, so a stored 2 would
        // also read as true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = entity.getIfNew() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        final int _tmp_2 = entity.getLineStatus() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        if (entity.getModeCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getModeCode());
        }
        // regionId is a nullable Long, so a missing region becomes SQL NULL instead of 0, which
        // keeps it distinct from a real region 0 when getByRegionId filters on it.
        if (entity.getRegionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getRegionId());
        }
        if (entity.getShortName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getShortName());
        }
        // ifCollect is an int and lastUpdateTime a long; both are always bound, with no null case,
        // and lastUpdateTime is the sort key of searchActiveLines.
        statement.bindLong(20, entity.getIfCollect());
        statement.bindLong(21, entity.getLastUpdateTime());
      }

      // OR REPLACE means a conflicting row is deleted and the new one written in full, so the
      // values bound here overwrite every column of the old row, not just the changed ones.
      @Override
      public @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `line_data` (`id`,`lineId`,`lineName`,`serverName`,`providerName`,`configFile`,`lineType`,`provinceId`,`provinceName`,`areaName`,`areaId`,`ipAddress`,`token`,`isActive`,`ifNew`,`lineStatus`,`modeCode`,`regionId`,`shortName`,`ifCollect`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Empties the whole table; the statement is compiled once and reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "DELETE FROM line_data";
        return _query;
      }
    };
    // Positional order is provinceId first, then lineType, matching the WHERE clause.
    this.__preparedStmtOfDeleteByProvinceAndType = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "DELETE FROM line_data WHERE provinceId = ? AND lineType = ?";
        return _query;
      }
    };
    // Soft removal: rows of the bound lineType are kept but marked inactive, which hides them from
    // searchActiveLines.
    this.__preparedStmtOfDeactivate = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "UPDATE line_data SET isActive = 0 WHERE lineType = ?";
        return _query;
      }
    };
    // Positional order is modeCode first, then lineType.
    this.__preparedStmtOfDeleteByModeCode = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "DELETE FROM line_data WHERE modeCode = ? AND lineType = ?";
        return _query;
      }
    };
  }

  // No custom type converters are needed, since every column maps to a number, a string, or a
  // boolean stored as a number.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Saves the whole list as one unit: the true flag tells CoroutinesRoom.execute this is a write
  // transaction, and the Continuation receives Unit when it finishes.
  @Override
  public Object insertAll(final List<LineData> lineDataList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opening the transaction before the loop inside insert means the whole list is committed
        // as one unit and written far faster than one commit per row.
        __db.beginTransaction();
        try {
          // The adapter runs its statement once per element in list order; duplicate keys within
          // the list leave the last one written, because of OR REPLACE.
          __insertAdapterOfLineData.insert(lineDataList);
          // Only when this line is reached is the transaction committed; if any row fails,
          // endTransaction in the finally rolls back every row of the batch and the exception
          // propagates to the caller's coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Must run on every path, success or failure, or the database stays locked in an open
          // transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes all rows inside a write transaction and resumes the caller with Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if it is already in use,
        // so it has to be given back through release below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The transaction is nested inside the acquire try so that a failure while opening or
          // committing still reaches the outer finally and releases the statement.
          __db.beginTransaction();
          try {
            // The number of deleted rows returned here is dropped; callers only learn that the
            // delete finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement for reuse; skipping this would keep the shared statement marked
          // in use, so every later call would compile a fresh one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts rows whose modeCode equals the argument and resumes the caller with that count.
  @Override
  public Object countByModeCode(final String modeCode, final Continuation<? super Integer> $completion) {
    // Arguments are bound before the Callable is created, on the calling thread, so the statement
    // is ready by the time the executor runs it.
    final String _sql = "SELECT COUNT(*) FROM line_data WHERE modeCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modeCode binds SQL NULL, and modeCode = NULL is never true in SQL, so even rows with
    // a NULL modeCode are not counted and the result is 0.
    if (modeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modeCode);
    }
    // Lets the read be interrupted: if the calling coroutine is cancelled, Room signals SQLite to
    // abandon the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read that needs no write transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query runs here on Room's executor; the false argument skips the row-count copy that
        // Room would otherwise do for a cursor read inside a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so the result is the number of
          // matches, for example 3 when three rows share the given modeCode, and 0 when none do.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query happen whether the read succeeds or
          // throws; after release the pooled query may be handed to another call, so it must not
          // be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose regionId equals the argument, sorted by lineName, through the
  // Continuation.
  @Override
  public Object getByRegionId(final long regionId, final Continuation<? super List<LineData>> $completion) {
    // ORDER BY lineName sorts ascending, and in SQLite NULL names sort before any text; rows with
    // a NULL regionId never match the = test.
    final String _sql = "SELECT * FROM line_data WHERE regionId = ? ORDER BY lineName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // regionId is a primitive long here, so there is no null case, unlike the stored column.
    _statement.bindLong(_argIndex, regionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LineData>>() {
      @Override
      public List<LineData> call() throws Exception {
        // The query runs on Room's executor, so nothing blocks the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so SELECT * order does
          // not matter; a column missing from the table makes this throw instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfConfigFile = CursorUtil.getColumnIndexOrThrow(_cursor, "configFile");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ifNew");
          final int _cursorIndexOfLineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStatus");
          final int _cursorIndexOfModeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modeCode");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "ifCollect");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          // getCount sizes the list to the exact row count, so it does not grow while filling; an
          // empty result gives an empty list, never null.
          final List<LineData> _result = new ArrayList<LineData>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and stops
          // after the last.
          while (_cursor.moveToNext()) {
            final LineData _item;
            final long _tmpId;
            // The id is read as a plain long with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineId;
            // Each nullable text column is tested with isNull first, so a NULL comes back as a
            // Kotlin null rather than a string; the same pattern repeats for every String field
            // below.
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
            }
            final String _tmpLineName;
            if (_cursor.isNull(_cursorIndexOfLineName)) {
              _tmpLineName = null;
            } else {
              _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
            }
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpConfigFile;
            if (_cursor.isNull(_cursorIndexOfConfigFile)) {
              _tmpConfigFile = null;
            } else {
              _tmpConfigFile = _cursor.getString(_cursorIndexOfConfigFile);
            }
            final int _tmpLineType;
            // lineType, provinceId and areaId are read as ints without a null check, mirroring how
            // they are always bound on insert.
            _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
            final int _tmpProvinceId;
            _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            final String _tmpAreaName;
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _tmpAreaName = null;
            } else {
              _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            final String _tmpIpAddress;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddress = null;
            } else {
              _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            // The stored 1 or 0 is turned back into a boolean by testing for nonzero: 1 gives
            // true, 0 gives false; ifNew and lineStatus follow the same rule.
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final boolean _tmpIfNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIfNew);
            _tmpIfNew = _tmp_1 != 0;
            final boolean _tmpLineStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLineStatus);
            _tmpLineStatus = _tmp_2 != 0;
            final String _tmpModeCode;
            if (_cursor.isNull(_cursorIndexOfModeCode)) {
              _tmpModeCode = null;
            } else {
              _tmpModeCode = _cursor.getString(_cursorIndexOfModeCode);
            }
            // regionId is read through isNull into a boxed Long, so a stored NULL stays null
            // instead of becoming 0.
            final Long _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpIfCollect;
            // ifCollect stays an int and lastUpdateTime a long, exactly as bound on insert.
            _tmpIfCollect = _cursor.getInt(_cursorIndexOfIfCollect);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            // Arguments are passed in the LineData constructor's positional order; changing that
            // constructor means changing this call in every reader here.
            _item = new LineData(_tmpId,_tmpLineId,_tmpLineName,_tmpServerName,_tmpProviderName,_tmpConfigFile,_tmpLineType,_tmpProvinceId,_tmpProvinceName,_tmpAreaName,_tmpAreaId,_tmpIpAddress,_tmpToken,_tmpIsActive,_tmpIfNew,_tmpLineStatus,_tmpModeCode,_tmpRegionId,_tmpShortName,_tmpIfCollect,_tmpLastUpdateTime);
            _result.add(_item);
          }
          // Rows come back in the order SQLite produced them, here sorted by lineName.
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run on every exit path, including a
          // column lookup that throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same row mapping as getByRegionId, but filtered on modeCode and sorted by lineName.
  @Override
  public Object getByModeCode(final String modeCode, final Continuation<? super List<LineData>> $completion) {
    final String _sql = "SELECT * FROM line_data WHERE modeCode = ? ORDER BY lineName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modeCode binds SQL NULL, which matches no row, so the result is then an empty list
    // rather than the rows with a NULL modeCode.
    if (modeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modeCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read, and the cancellation signal lets a cancelled coroutine
    // stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LineData>>() {
      @Override
      public List<LineData> call() throws Exception {
        // Cursor and pooled query are cleaned up in the finally below, exactly as in the other
        // readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfConfigFile = CursorUtil.getColumnIndexOrThrow(_cursor, "configFile");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ifNew");
          final int _cursorIndexOfLineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStatus");
          final int _cursorIndexOfModeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modeCode");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "ifCollect");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final List<LineData> _result = new ArrayList<LineData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LineData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
            }
            final String _tmpLineName;
            if (_cursor.isNull(_cursorIndexOfLineName)) {
              _tmpLineName = null;
            } else {
              _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
            }
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpConfigFile;
            if (_cursor.isNull(_cursorIndexOfConfigFile)) {
              _tmpConfigFile = null;
            } else {
              _tmpConfigFile = _cursor.getString(_cursorIndexOfConfigFile);
            }
            final int _tmpLineType;
            _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
            final int _tmpProvinceId;
            _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            final String _tmpAreaName;
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _tmpAreaName = null;
            } else {
              _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            final String _tmpIpAddress;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddress = null;
            } else {
              _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final boolean _tmpIfNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIfNew);
            _tmpIfNew = _tmp_1 != 0;
            final boolean _tmpLineStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLineStatus);
            _tmpLineStatus = _tmp_2 != 0;
            final String _tmpModeCode;
            if (_cursor.isNull(_cursorIndexOfModeCode)) {
              _tmpModeCode = null;
            } else {
              _tmpModeCode = _cursor.getString(_cursorIndexOfModeCode);
            }
            final Long _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpIfCollect;
            _tmpIfCollect = _cursor.getInt(_cursorIndexOfIfCollect);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item = new LineData(_tmpId,_tmpLineId,_tmpLineName,_tmpServerName,_tmpProviderName,_tmpConfigFile,_tmpLineType,_tmpProvinceId,_tmpProvinceName,_tmpAreaName,_tmpAreaId,_tmpIpAddress,_tmpToken,_tmpIsActive,_tmpIfNew,_tmpLineStatus,_tmpModeCode,_tmpRegionId,_tmpShortName,_tmpIfCollect,_tmpLastUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose lineType is 0, with no sort order and no isActive filter, so inactive
  // rows are included.
  @Override
  public Object getLineTypeZero(final Continuation<? super List<LineData>> $completion) {
    // The 0 is written into the SQL text itself, so nothing is bound.
    final String _sql = "SELECT * FROM line_data WHERE lineType = 0";
    // The second argument is the placeholder count, which is 0 here because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LineData>>() {
      @Override
      public List<LineData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfConfigFile = CursorUtil.getColumnIndexOrThrow(_cursor, "configFile");
          final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ifNew");
          final int _cursorIndexOfLineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStatus");
          final int _cursorIndexOfModeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modeCode");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "ifCollect");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          // The list is sized to the row count; the order of rows is whatever SQLite returns,
          // since the query has no ORDER BY.
          final List<LineData> _result = new ArrayList<LineData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LineData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
            }
            final String _tmpLineName;
            if (_cursor.isNull(_cursorIndexOfLineName)) {
              _tmpLineName = null;
            } else {
              _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
            }
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpConfigFile;
            if (_cursor.isNull(_cursorIndexOfConfigFile)) {
              _tmpConfigFile = null;
            } else {
              _tmpConfigFile = _cursor.getString(_cursorIndexOfConfigFile);
            }
            final int _tmpLineType;
            _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
            final int _tmpProvinceId;
            _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            final String _tmpAreaName;
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _tmpAreaName = null;
            } else {
              _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            final String _tmpIpAddress;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddress = null;
            } else {
              _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final boolean _tmpIfNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIfNew);
            _tmpIfNew = _tmp_1 != 0;
            final boolean _tmpLineStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLineStatus);
            _tmpLineStatus = _tmp_2 != 0;
            final String _tmpModeCode;
            if (_cursor.isNull(_cursorIndexOfModeCode)) {
              _tmpModeCode = null;
            } else {
              _tmpModeCode = _cursor.getString(_cursorIndexOfModeCode);
            }
            final Long _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpIfCollect;
            _tmpIfCollect = _cursor.getInt(_cursorIndexOfIfCollect);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item = new LineData(_tmpId,_tmpLineId,_tmpLineName,_tmpServerName,_tmpProviderName,_tmpConfigFile,_tmpLineType,_tmpProvinceId,_tmpProvinceName,_tmpAreaName,_tmpAreaId,_tmpIpAddress,_tmpToken,_tmpIsActive,_tmpIfNew,_tmpLineStatus,_tmpModeCode,_tmpRegionId,_tmpShortName,_tmpIfCollect,_tmpLastUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Unlike the other readers, this runs synchronously on the calling thread and returns the list
  // directly, so it must not be called from the Android main thread, which Room checks by default.
  @Override
  public List<LineData> searchActiveLines(final String keyword, final int lineTypeFilter) {
    // Returns active rows of one lineType where the keyword appears anywhere in lineName,
    // serverName or areaName, newest lastUpdateTime first. Each '%' || ? || '%' wraps the keyword:
    // for keyword "east", a lineName of "Northeast 2" matches, and SQLite LIKE ignores ASCII case
    // by default. A % or _ inside the keyword is not escaped and acts as a wildcard.
    final String _sql = "SELECT * FROM line_data WHERE isActive = 1 AND lineType = ? AND (lineName LIKE '%' || ? || '%' OR serverName LIKE '%' || ? || '%' OR areaName LIKE '%' || ? || '%') ORDER BY lastUpdateTime DESC";
    // Four placeholders: the type filter and then the same keyword three times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Position 1 is lineType, which the SQL compares before the keyword tests.
    _statement.bindLong(_argIndex, lineTypeFilter);
    // Positions 2 to 4 each receive the same keyword, one per searched column; all three must be
    // bound, or the unbound ones act as NULL.
    _argIndex = 2;
    // With a null keyword, '%' || NULL || '%' is NULL, so each LIKE evaluates to NULL and the
    // method returns an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Room check that throws if this blocking query is made from inside a suspending transaction
    // that it could not join.
    __db.assertNotSuspendingTransaction();
    // The query runs right here on the caller's thread, without a cancellation signal, so it
    // cannot be interrupted once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
      final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "serverName");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfConfigFile = CursorUtil.getColumnIndexOrThrow(_cursor, "configFile");
      final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "ifNew");
      final int _cursorIndexOfLineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStatus");
      final int _cursorIndexOfModeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modeCode");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfIfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "ifCollect");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // The list is sized to the row count; an empty list means no active row of that type matched
      // the keyword.
      final List<LineData> _result = new ArrayList<LineData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LineData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpServerName;
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _tmpServerName = null;
        } else {
          _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
        }
        final String _tmpProviderName;
        if (_cursor.isNull(_cursorIndexOfProviderName)) {
          _tmpProviderName = null;
        } else {
          _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        }
        final String _tmpConfigFile;
        if (_cursor.isNull(_cursorIndexOfConfigFile)) {
          _tmpConfigFile = null;
        } else {
          _tmpConfigFile = _cursor.getString(_cursorIndexOfConfigFile);
        }
        final int _tmpLineType;
        _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final int _tmpAreaId;
        _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final boolean _tmpIfNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIfNew);
        _tmpIfNew = _tmp_1 != 0;
        final boolean _tmpLineStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLineStatus);
        _tmpLineStatus = _tmp_2 != 0;
        final String _tmpModeCode;
        if (_cursor.isNull(_cursorIndexOfModeCode)) {
          _tmpModeCode = null;
        } else {
          _tmpModeCode = _cursor.getString(_cursorIndexOfModeCode);
        }
        final Long _tmpRegionId;
        if (_cursor.isNull(_cursorIndexOfRegionId)) {
          _tmpRegionId = null;
        } else {
          _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        }
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        final int _tmpIfCollect;
        _tmpIfCollect = _cursor.getInt(_cursorIndexOfIfCollect);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        // Same constructor order as the other readers; every row here has isActive true because of
        // the WHERE clause.
        _item = new LineData(_tmpId,_tmpLineId,_tmpLineName,_tmpServerName,_tmpProviderName,_tmpConfigFile,_tmpLineType,_tmpProvinceId,_tmpProvinceName,_tmpAreaName,_tmpAreaId,_tmpIpAddress,_tmpToken,_tmpIsActive,_tmpIfNew,_tmpLineStatus,_tmpModeCode,_tmpRegionId,_tmpShortName,_tmpIfCollect,_tmpLastUpdateTime);
        _result.add(_item);
      }
      // Rows keep the lastUpdateTime DESC order; rows with equal times come in an order SQLite
      // does not fix.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both success and failure, since
      // nothing else frees them on this synchronous path.
      _cursor.close();
      _statement.release();
    }
  }

}
