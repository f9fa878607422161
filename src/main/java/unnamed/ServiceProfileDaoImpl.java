/*
 * Implements ProfileDao on Room for the ServiceProfile table. Writes go through prepared
 * statements owned by this object: the insertion adapter maps a profile's fifteen fields to an
 * INSERT OR REPLACE, and three shared statements delete all rows or only rows of type 1 or type 2.
 * Reads build a pooled RoomSQLiteQuery, resolve every column index once, then map each cursor row
 * into a new ServiceProfile with the same null handling used on write. Every ProfileDao method
 * first checks it is not inside a suspending transaction. Every acquired statement, query and
 * cursor is released in a finally block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.accelerator.model.ServiceProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceProfileDaoImpl implements ProfileDao {
    /**
     * The database passed to the constructor, and all statements below are tied to it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ServiceProfile> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteType1Statement;
    public final SharedSQLiteStatement deleteType2Statement;

    /**
     * Builds all four statement holders up front, and none is compiled until first used.
     */
    public ServiceProfileDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Room compiles the INSERT once and reuses it for each insert call. A row that conflicts
        // with an existing key is replaced, not rejected.
        this.insertionAdapter = new EntityInsertionAdapter<ServiceProfile>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ServiceProfile` (`id`,`file`,`provider`,`serverName`,`lineName`,`type`,`token`,`localPath`,`uuid`,`shortName`,`yanchi`,`ip`,`refresh`,`lineStatus`,`ifCollect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ServiceProfile serviceProfile) {
                supportSQLiteStatement.bindLong(1, (long) serviceProfile.getId());
                if (serviceProfile.getFile() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, serviceProfile.getFile());
                }
                if (serviceProfile.getProvider() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, serviceProfile.getProvider());
                }
                if (serviceProfile.getServerName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, serviceProfile.getServerName());
                }
                if (serviceProfile.getLineName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, serviceProfile.getLineName());
                }
                supportSQLiteStatement.bindLong(6, (long) serviceProfile.getType());
                if (serviceProfile.getToken() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, serviceProfile.getToken());
                }
                if (serviceProfile.getLocalPath() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, serviceProfile.getLocalPath());
                }
                if (serviceProfile.getUuid() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, serviceProfile.getUuid());
                }
                if (serviceProfile.getShortName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, serviceProfile.getShortName());
                }
                if (serviceProfile.getYanchi() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, serviceProfile.getYanchi());
                }
                if (serviceProfile.getIp() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, serviceProfile.getIp());
                }
                // refresh is stored as 1 or 0. The readers map any non-zero value back to true, so
                // a stored 5 would read as true.
                supportSQLiteStatement.bindLong(13, (long) (serviceProfile.isRefresh() ? 1 : 0));
                supportSQLiteStatement.bindLong(14, (long) serviceProfile.getLineStatus());
                supportSQLiteStatement.bindLong(15, (long) serviceProfile.getIfCollect());
            }
        };
        // Shared statements are compiled once and handed out through acquire and release, so each
        // delete below must release what it acquires.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ServiceProfile";
            }
        };
        // Type is matched as a literal here, unlike getByType, which binds it as a parameter.
        this.deleteType1Statement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ServiceProfile WHERE type = 1";
            }
        };
        this.deleteType2Statement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ServiceProfile WHERE type = 2";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ServiceProfile serviceProfile) {
        // Throws if this blocking call is made from within a coroutine-based Room transaction.
        this.database.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. If insert throws,
        // endTransaction in the finally block rolls it back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(serviceProfile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No ORDER BY is given, so the list follows whatever order SQLite returns and callers should
     * not rely on a particular order.
     */
    @Override
    public List<ServiceProfile> getAll() {
        ArrayList arrayList;
        // Pooled query object with no bound arguments. It must be released once the cursor is
        // closed, which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ServiceProfile", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks for the cursor as is rather than copied into memory, and null means no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so each row reads by
            // index. A missing column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "provider");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serverName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lineName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "token");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "shortName");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "yanchi");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ip");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "refresh");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "lineStatus");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "ifCollect");
            // Sized to the row count so the list never grows during the loop. An empty table
            // yields an empty list, never null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ServiceProfile serviceProfile = new ServiceProfile();
                // id, type, lineStatus and ifCollect are read with getInt and no null check,
                // unlike the string columns.
                serviceProfile.setId(query.getInt(columnIndexOrThrow));
                // str starts as null and is set only when the ip column holds a value, matching
                // the ternaries used for the other strings.
                String str = null;
                serviceProfile.setFile(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                serviceProfile.setProvider(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                serviceProfile.setServerName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                serviceProfile.setLineName(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                serviceProfile.setType(query.getInt(columnIndexOrThrow6));
                serviceProfile.setToken(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                serviceProfile.setLocalPath(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                serviceProfile.setUuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                serviceProfile.setShortName(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                serviceProfile.setYanchi(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                if (!query.isNull(columnIndexOrThrow12)) {
                    str = query.getString(columnIndexOrThrow12);
                }
                serviceProfile.setIp(str);
                serviceProfile.setRefresh(query.getInt(columnIndexOrThrow13) != 0);
                serviceProfile.setLineStatus(query.getInt(columnIndexOrThrow14));
                serviceProfile.setIfCollect(query.getInt(columnIndexOrThrow15));
                arrayList.add(serviceProfile);
            }
        } finally {
            // Closing the cursor before releasing the query returns the pooled object only once
            // nothing reads from it.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public void deleteAll() {
        // The guard runs before the shared statement is acquired, so a failed check leaves the
        // statement untouched.
        this.database.assertNotSuspendingTransaction();
        // If another call currently holds the shared statement, acquire gives a fresh one instead
        // of waiting.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // The count of deleted rows is returned and discarded here, and deleting from an
                // empty table is not an error.
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The outer finally returns the statement even if the transaction fails, so later
            // calls can reuse it.
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteType1() {
        this.database.assertNotSuspendingTransaction();
        // Uses the same acquire, transaction and release pattern as deleteAll. Only rows whose
        // type is exactly 1 are removed, so type 2 and any other value stay.
        SupportSQLiteStatement acquire = this.deleteType1Statement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteType1Statement.release(acquire);
        }
    }

    @Override
    public void deleteType2() {
        this.database.assertNotSuspendingTransaction();
        // Mirrors deleteType1 for type 2, so rows with type 1 are kept.
        SupportSQLiteStatement acquire = this.deleteType2Statement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteType2Statement.release(acquire);
        }
    }

    @Override
    public List<ServiceProfile> getByType(int type) {
        ArrayList arrayList;
        // The query has one placeholder, so it is acquired with an argument count of 1 and the
        // type is bound at index 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ServiceProfile WHERE type = ?", 1);
        // The int is widened to long for binding. A type that no row has gives an empty list, for
        // example getByType(3) when only types 1 and 2 are stored.
        acquire.bindLong(1, type);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "provider");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serverName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lineName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "token");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "shortName");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "yanchi");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ip");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "refresh");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "lineStatus");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "ifCollect");
            // The row mapping below matches getAll field for field. Changing the ServiceProfile
            // columns means changing bind, getAll, getByType and getById together.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ServiceProfile serviceProfile = new ServiceProfile();
                serviceProfile.setId(query.getInt(columnIndexOrThrow));
                String str = null;
                serviceProfile.setFile(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                serviceProfile.setProvider(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                serviceProfile.setServerName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                serviceProfile.setLineName(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                serviceProfile.setType(query.getInt(columnIndexOrThrow6));
                serviceProfile.setToken(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                serviceProfile.setLocalPath(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                serviceProfile.setUuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                serviceProfile.setShortName(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                serviceProfile.setYanchi(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                if (!query.isNull(columnIndexOrThrow12)) {
                    str = query.getString(columnIndexOrThrow12);
                }
                serviceProfile.setIp(str);
                serviceProfile.setRefresh(query.getInt(columnIndexOrThrow13) != 0);
                serviceProfile.setLineStatus(query.getInt(columnIndexOrThrow14));
                serviceProfile.setIfCollect(query.getInt(columnIndexOrThrow15));
                arrayList.add(serviceProfile);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public ServiceProfile getById(int id) {
        ServiceProfile serviceProfile;
        // The id is bound as a long at index 1, and only the first row of the result is read.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ServiceProfile WHERE id = ?", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "provider");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serverName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lineName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "token");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "shortName");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "yanchi");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ip");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "refresh");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "lineStatus");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "ifCollect");
            // moveToFirst is false on an empty result, so the method returns null rather than
            // throwing, and callers must handle a null profile.
            if (query.moveToFirst()) {
                serviceProfile = new ServiceProfile();
                serviceProfile.setId(query.getInt(columnIndexOrThrow));
                String str = null;
                serviceProfile.setFile(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                serviceProfile.setProvider(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                serviceProfile.setServerName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                serviceProfile.setLineName(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                serviceProfile.setType(query.getInt(columnIndexOrThrow6));
                serviceProfile.setToken(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                serviceProfile.setLocalPath(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                serviceProfile.setUuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                serviceProfile.setShortName(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                serviceProfile.setYanchi(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                if (!query.isNull(columnIndexOrThrow12)) {
                    str = query.getString(columnIndexOrThrow12);
                }
                serviceProfile.setIp(str);
                serviceProfile.setRefresh(query.getInt(columnIndexOrThrow13) != 0);
                serviceProfile.setLineStatus(query.getInt(columnIndexOrThrow14));
                serviceProfile.setIfCollect(query.getInt(columnIndexOrThrow15));
            } else {
                serviceProfile = null;
            }
            // Returning inside try still runs the finally block, so the cursor is closed and the
            // query released on both the found and not-found paths.
            return serviceProfile;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
