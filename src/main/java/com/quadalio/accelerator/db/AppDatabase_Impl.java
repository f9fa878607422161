/*
 * Implements the Room database for six tables: it creates, drops, opens and validates the schema
 * through a RoomOpenHelper delegate, registers the same tables with an invalidation tracker,
 * empties them in one transaction, and hands out one lazily built instance per DAO. Room calls
 * createOpenHelper first; the delegate's callbacks then run on the returned helper as the file is
 * created, migrated or opened, and onOpen stores the connection in mDatabase and turns on foreign
 * keys. The six table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing every
 * one of those lists together.
 */
package com.quadalio.accelerator.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LineDataDao;
import unnamed.LineDataDaoImpl;
import unnamed.ProvinceDataDao;
import unnamed.ProfileDao;
import unnamed.ProvinceDataDaoImpl;
import unnamed.ServiceProfileDaoImpl;
import unnamed.ModeRegionDao;
import unnamed.ModeRegionDaoImpl;
import unnamed.ServiceProfileDao;
import unnamed.ServiceProfileRoomDao;
import unnamed.ModeDataDao;
import unnamed.ModeDataDaoImpl;

/**
 * Concrete AppDatabase whose DAO accessors each pass this instance to the DAO class they
 * construct, so every DAO runs its queries through the same open helper and invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so the unsynchronized null check in its accessor only sees an
     * instance that another thread has fully constructed; a field stays null until its accessor is
     * first called.
     */
    public volatile LineDataDao lineDataDao;

    public volatile ModeRegionDao modeRegionDao;

    public volatile ModeDataDao modeDataDao;

    public volatile ProfileDao profileDao;

    public volatile ProvinceDataDao provinceDataDao;

    public volatile ServiceProfileDao serviceProfileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built for schema version 1, and the two strings passed after it are the
        // identity hash and legacy hash that RoomOpenHelper checks against the value recorded in
        // room_master_table when an existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Unlike the other keyed tables here, ServiceProfile's id is a plain primary key
                // with no AUTOINCREMENT, and most of its text columns accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceProfile` (`id` INTEGER NOT NULL, `file` TEXT, `provider` TEXT, `serverName` TEXT, `lineName` TEXT, `type` INTEGER NOT NULL, `token` TEXT, `localPath` TEXT, `uuid` TEXT, `shortName` TEXT, `yanchi` TEXT, `ip` TEXT, `refresh` INTEGER NOT NULL, `lineStatus` INTEGER NOT NULL, `ifCollect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT clauses here (areaId 0, shortName '', ifCollect 0, modeCode and
                // regionId null) must be repeated with the same text in onValidateSchema, or
                // opening an existing file reports line_data as mismatched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `line_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lineId` TEXT NOT NULL, `lineName` TEXT NOT NULL, `serverName` TEXT NOT NULL, `providerName` TEXT NOT NULL, `configFile` TEXT NOT NULL, `lineType` INTEGER NOT NULL, `provinceId` INTEGER NOT NULL, `provinceName` TEXT NOT NULL, `areaName` TEXT NOT NULL, `areaId` INTEGER NOT NULL DEFAULT 0, `ipAddress` TEXT NOT NULL, `token` TEXT, `isActive` INTEGER NOT NULL, `ifNew` INTEGER NOT NULL, `lineStatus` INTEGER NOT NULL, `modeCode` TEXT DEFAULT null, `regionId` INTEGER DEFAULT null, `shortName` TEXT NOT NULL DEFAULT '', `ifCollect` INTEGER NOT NULL DEFAULT 0, `lastUpdateTime` INTEGER NOT NULL)");
                // dbId is the row key; id is an ordinary NOT NULL column with no unique
                // constraint, so several rows may share one id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `province_data` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `code` TEXT, `type` INTEGER, `count` INTEGER, `leaf` INTEGER, `lineType` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `area_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `areaId` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `code` TEXT, `type` INTEGER, `count` INTEGER, `leaf` INTEGER, `provinceId` INTEGER NOT NULL, `lineType` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL)");
                // mode_data is keyed by its text modeCode, which mode_region references below, so
                // this table must exist before mode_region's foreign key is used.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mode_data` (`modeCode` TEXT NOT NULL, `modeName` TEXT NOT NULL, `modeDesc` TEXT NOT NULL, `count` INTEGER NOT NULL, `serverName` TEXT NOT NULL, `lineType` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`modeCode`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mode_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modeCode` TEXT NOT NULL, `serverName` TEXT NOT NULL, `token` TEXT, `sortOrder` INTEGER NOT NULL, FOREIGN KEY(`modeCode`) REFERENCES `mode_data`(`modeCode`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // SQLite does not index child foreign-key columns on its own; this index lets the
                // cascade and lookups by modeCode find region rows without scanning the whole
                // table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mode_region_modeCode` ON `mode_region` (`modeCode`)");
                // room_master_table holds the schema hash in a single row at a fixed id, and
                // INSERT OR REPLACE keeps it to that one row when this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42c450835965556607fb48074e9e4ea0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called by RoomOpenHelper when it falls back to a destructive migration; IF
                // EXISTS lets it run on a file where some of these tables were never created.
                _db.execSQL("DROP TABLE IF EXISTS `ServiceProfile`");
                _db.execSQL("DROP TABLE IF EXISTS `line_data`");
                _db.execSQL("DROP TABLE IF EXISTS `province_data`");
                _db.execSQL("DROP TABLE IF EXISTS `area_data`");
                _db.execSQL("DROP TABLE IF EXISTS `mode_data`");
                _db.execSQL("DROP TABLE IF EXISTS `mode_region`");
                // mCallbacks is null when no callbacks were registered, hence the guard; callbacks
                // hear about the destructive migration only after every table is gone.
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null)
                    for (RoomDatabase.Callback _callback : _callbacks)
                        _callback.onDestructiveMigration(_db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // RoomOpenHelper runs this after createAllTables on a brand-new file, so
                // registered callbacks can seed data into tables that already exist.
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null)
                    for (RoomDatabase.Callback _callback : _callbacks)
                        _callback.onCreate(_db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first because the invalidation tracker and the
                // callbacks below work through the database object.
                AppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracker's change bookkeeping on this connection; it must come after
                // mDatabase is assigned and before callbacks might query.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null)
                    for (RoomDatabase.Callback _callback : _callbacks)
                        _callback.onOpen(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations run; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is rebuilt after a migration because no FTS sync triggers or views belong to
            // this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {}

            // Builds the expected TableInfo for each table in the order ServiceProfile, line_data,
            // province_data, area_data, mode_data, mode_region, reads the actual one from the
            // file, and returns failure at the first mismatch with both descriptions in the
            // message. Each Column is given name, type affinity, NOT NULL flag, primary-key
            // position (1 for the key, 0 otherwise) and default SQL text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity equals the column count, 15 here; the same holds for each
                // table's column map below.
                HashMap<String, TableInfo.Column> _columnsServiceProfile = new HashMap<String, TableInfo.Column>(15);
                _columnsServiceProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("serverName", new TableInfo.Column("serverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("lineName", new TableInfo.Column("lineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("yanchi", new TableInfo.Column("yanchi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("refresh", new TableInfo.Column("refresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("lineStatus", new TableInfo.Column("lineStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceProfile.put("ifCollect", new TableInfo.Column("ifCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the table is expected to have no foreign keys and no indices, so
                // an index created on it outside this schema would also count as a mismatch.
                HashSet<TableInfo.ForeignKey> _foreignKeysServiceProfile = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesServiceProfile = new HashSet<TableInfo.Index>(0);
                TableInfo _infoServiceProfile = new TableInfo("ServiceProfile", _columnsServiceProfile, _foreignKeysServiceProfile, _indicesServiceProfile);
                // If the table is absent from the file, the TableInfo read back has no columns and
                // the comparison fails, producing the Expected/Found message.
                TableInfo _existingServiceProfile = TableInfo.read(_db, "ServiceProfile");
                if (!_infoServiceProfile.equals(_existingServiceProfile))
                    return new RoomOpenHelper.ValidationResult(false, "ServiceProfile(com.quadalio.accelerator.model.ServiceProfile).\n Expected:\n" + _infoServiceProfile + "\n Found:\n" + _existingServiceProfile);
                HashMap<String, TableInfo.Column> _columnsLineData = new HashMap<String, TableInfo.Column>(21);
                _columnsLineData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("lineName", new TableInfo.Column("lineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("serverName", new TableInfo.Column("serverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("configFile", new TableInfo.Column("configFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("provinceName", new TableInfo.Column("provinceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("areaName", new TableInfo.Column("areaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Defaults are compared as SQL text, so "0" has to match the DEFAULT 0 written in
                // createAllTables.
                _columnsLineData.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("ifNew", new TableInfo.Column("ifNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("lineStatus", new TableInfo.Column("lineStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The string "null" stands for the literal DEFAULT null clause in the DDL, while a
                // Java null means the column declares no default at all.
                _columnsLineData.put("modeCode", new TableInfo.Column("modeCode", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("regionId", new TableInfo.Column("regionId", "INTEGER", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("ifCollect", new TableInfo.Column("ifCollect", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLineData.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysLineData = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesLineData = new HashSet<TableInfo.Index>(0);
                TableInfo _infoLineData = new TableInfo("line_data", _columnsLineData, _foreignKeysLineData, _indicesLineData);
                TableInfo _existingLineData = TableInfo.read(_db, "line_data");
                if (!_infoLineData.equals(_existingLineData))
                    return new RoomOpenHelper.ValidationResult(false, "line_data(com.quadalio.accelerator.model.LineData).\n Expected:\n" + _infoLineData + "\n Found:\n" + _existingLineData);
                HashMap<String, TableInfo.Column> _columnsProvinceData = new HashMap<String, TableInfo.Column>(10);
                // dbId carries primary-key position 1, while id is an ordinary NOT NULL column,
                // matching the province_data DDL.
                _columnsProvinceData.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("leaf", new TableInfo.Column("leaf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvinceData.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysProvinceData = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesProvinceData = new HashSet<TableInfo.Index>(0);
                TableInfo _infoProvinceData = new TableInfo("province_data", _columnsProvinceData, _foreignKeysProvinceData, _indicesProvinceData);
                TableInfo _existingProvinceData = TableInfo.read(_db, "province_data");
                if (!_infoProvinceData.equals(_existingProvinceData))
                    return new RoomOpenHelper.ValidationResult(false, "province_data(com.quadalio.accelerator.model.ProvinceData).\n Expected:\n" + _infoProvinceData + "\n Found:\n" + _existingProvinceData);
                HashMap<String, TableInfo.Column> _columnsAreaData = new HashMap<String, TableInfo.Column>(11);
                // area_data's key is id, and areaId is a separate NOT NULL column with no unique
                // constraint, the reverse of province_data's naming.
                _columnsAreaData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("leaf", new TableInfo.Column("leaf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaData.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysAreaData = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesAreaData = new HashSet<TableInfo.Index>(0);
                TableInfo _infoAreaData = new TableInfo("area_data", _columnsAreaData, _foreignKeysAreaData, _indicesAreaData);
                TableInfo _existingAreaData = TableInfo.read(_db, "area_data");
                if (!_infoAreaData.equals(_existingAreaData))
                    return new RoomOpenHelper.ValidationResult(false, "area_data(com.quadalio.accelerator.model.AreaData).\n Expected:\n" + _infoAreaData + "\n Found:\n" + _existingAreaData);
                HashMap<String, TableInfo.Column> _columnsModeData = new HashMap<String, TableInfo.Column>(7);
                // modeCode is both the text primary key here and the parent column that
                // mode_region's foreign key points at.
                _columnsModeData.put("modeCode", new TableInfo.Column("modeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("modeName", new TableInfo.Column("modeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("modeDesc", new TableInfo.Column("modeDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("serverName", new TableInfo.Column("serverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeData.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysModeData = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesModeData = new HashSet<TableInfo.Index>(0);
                TableInfo _infoModeData = new TableInfo("mode_data", _columnsModeData, _foreignKeysModeData, _indicesModeData);
                TableInfo _existingModeData = TableInfo.read(_db, "mode_data");
                if (!_infoModeData.equals(_existingModeData))
                    return new RoomOpenHelper.ValidationResult(false, "mode_data(com.quadalio.accelerator.model.ModeData).\n Expected:\n" + _infoModeData + "\n Found:\n" + _existingModeData);
                HashMap<String, TableInfo.Column> _columnsModeRegion = new HashMap<String, TableInfo.Column>(5);
                _columnsModeRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeRegion.put("modeCode", new TableInfo.Column("modeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeRegion.put("serverName", new TableInfo.Column("serverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeRegion.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModeRegion.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysModeRegion = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are referenced table, on-delete action, on-update action, child
                // columns and parent columns, which mirror the FOREIGN KEY clause in
                // createAllTables.
                _foreignKeysModeRegion.add(new TableInfo.ForeignKey("mode_data", "CASCADE", "NO ACTION", Arrays.asList(new String[] { "modeCode" }), Arrays.asList(new String[] { "modeCode" })));
                HashSet<TableInfo.Index> _indicesModeRegion = new HashSet<TableInfo.Index>(1);
                // A non-unique index over modeCode in ascending order, matching the CREATE INDEX
                // statement; a differing name or order would fail validation.
                _indicesModeRegion.add(new TableInfo.Index("index_mode_region_modeCode", false, Arrays.asList(new String[] { "modeCode" }), Arrays.asList(new String[] { "ASC" })));
                TableInfo _infoModeRegion = new TableInfo("mode_region", _columnsModeRegion, _foreignKeysModeRegion, _indicesModeRegion);
                TableInfo _existingModeRegion = TableInfo.read(_db, "mode_region");
                if (!_infoModeRegion.equals(_existingModeRegion))
                    return new RoomOpenHelper.ValidationResult(false, "mode_region(com.quadalio.accelerator.model.ModeRegion).\n Expected:\n" + _infoModeRegion + "\n Found:\n" + _existingModeRegion);
                // Reached only when all six tables matched, so the open can continue with this
                // schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },"42c450835965556607fb48074e9e4ea0", "2519d3dbb224a81ea7cf4cb7524e3a7e");
        // The helper configuration carries the caller's context, the database name from config and
        // the RoomOpenHelper built above as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory supplied in config decides which SQLite helper implementation is used; this
        // method only wires the callback into it.
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and the tracker watches
        // just the six tables named below.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Any table missing from this list would not notify observers when it changes, so it has
        // to stay in step with createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServiceProfile", "line_data", "province_data", "area_data", "mode_data", "mode_region");
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, since the deletes and VACUUM below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction: if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            // Defers foreign-key checks to commit time, so the order of deletes cannot trip
            // mode_region's constraint partway through the transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `ServiceProfile`");
            _db.execSQL("DELETE FROM `line_data`");
            _db.execSQL("DELETE FROM `province_data`");
            _db.execSQL("DELETE FROM `area_data`");
            // With foreign keys on, this delete also cascades to every mode_region row that
            // references a deleted modeCode.
            _db.execSQL("DELETE FROM `mode_data`");
            _db.execSQL("DELETE FROM `mode_region`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure; a FULL checkpoint moves write-ahead-log content into the
            // main file, and the returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when a caller still holds an outer
            // transaction the file is left unshrunk instead of failing.
            if (!_db.inTransaction())
                _db.execSQL("VACUUM");
        }
    }

    @Override
    public LineDataDao lineDataDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // check is repeated under the lock so two threads racing here build only one instance.
        if (this.lineDataDao != null)
            return this.lineDataDao;
        synchronized (this){
            if (this.lineDataDao == null)
                this.lineDataDao = new LineDataDaoImpl(this);
            return this.lineDataDao;
        }
    }

    @Override
    public ModeRegionDao modeRegionDao() {
        // Same lazy, locked creation as lineDataDao, with the instance held in modeRegionDao.
        if (this.modeRegionDao != null)
            return this.modeRegionDao;
        synchronized (this){
            if (this.modeRegionDao == null)
                this.modeRegionDao = new ModeRegionDaoImpl(this);
            return this.modeRegionDao;
        }
    }

    @Override
    public ModeDataDao modeDataDao() {
        // Same lazy, locked creation as lineDataDao, with the instance held in modeDataDao.
        if (this.modeDataDao != null)
            return this.modeDataDao;
        synchronized (this){
            if (this.modeDataDao == null)
                this.modeDataDao = new ModeDataDaoImpl(this);
            return this.modeDataDao;
        }
    }

    /**
     * Returns a ServiceProfileDaoImpl, a different class and a different object from the
     * ServiceProfileRoomDao that serviceProfileDao hands out.
     */
    @Override
    public ProfileDao profileDao() {
        if (this.profileDao != null)
            return this.profileDao;
        synchronized (this){
            if (this.profileDao == null)
                this.profileDao = new ServiceProfileDaoImpl(this);
            return this.profileDao;
        }
    }

    @Override
    public ProvinceDataDao provinceDataDao() {
        // Same lazy, locked creation as lineDataDao, with the instance held in provinceDataDao.
        if (this.provinceDataDao != null)
            return this.provinceDataDao;
        synchronized (this){
            if (this.provinceDataDao == null)
                this.provinceDataDao = new ProvinceDataDaoImpl(this);
            return this.provinceDataDao;
        }
    }

    @Override
    public ServiceProfileDao serviceProfileDao() {
        // Same lazy, locked creation as lineDataDao, but the class built is ServiceProfileRoomDao,
        // separate from profileDao's instance.
        if (this.serviceProfileDao != null)
            return this.serviceProfileDao;
        synchronized (this){
            if (this.serviceProfileDao == null)
                this.serviceProfileDao = new ServiceProfileRoomDao(this);
            return this.serviceProfileDao;
        }
    }

    /**
     * No automatic migrations are declared, so a new empty list is returned on each call and
     * schema changes need migrations supplied elsewhere.
     */
    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, so Room can
        // check that every required type converter was supplied when it builds the database.
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ProfileDao.class, ServiceProfileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LineDataDao.class, LineDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ModeDataDao.class, ModeDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ServiceProfileDao.class, ServiceProfileRoomDao.getRequiredConverters());
        _typeConvertersMap.put(ProvinceDataDao.class, ProvinceDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ModeRegionDao.class, ModeRegionDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
