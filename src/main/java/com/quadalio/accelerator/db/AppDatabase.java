/*
 * Declares the Room database: six entity tables at schema version 1, with schema export on and an
 * empty auto-migration list. Room generates the concrete subclass, and callers reach each table
 * through the DAO accessors below.
 */
package com.quadalio.accelerator.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quadalio.accelerator.model.AreaData;
import com.quadalio.accelerator.model.LineData;
import com.quadalio.accelerator.model.ModeData;
import com.quadalio.accelerator.model.ModeRegion;
import com.quadalio.accelerator.model.ProvinceData;
import com.quadalio.accelerator.model.ServiceProfile;

import unnamed.LineDataDao;
import unnamed.ModeDataDao;
import unnamed.ModeRegionDao;
import unnamed.ProfileDao;
import unnamed.ProvinceDataDao;
import unnamed.ServiceProfileDao;

/**
 * 本地数据库
 */
@Database(entities = {
        ServiceProfile.class,
        LineData.class,
        ProvinceData.class,
        AreaData.class,
        ModeData.class,
        ModeRegion.class
}, version = 1, exportSchema = true, autoMigrations = {})
public abstract class AppDatabase extends RoomDatabase {

    // Room implements each abstract accessor in its generated subclass, returning the matching
    // DAO.
    public abstract ServiceProfileDao serviceProfileDao();

    public abstract LineDataDao lineDataDao();

    public abstract ProvinceDataDao provinceDataDao();

    public abstract ModeRegionDao modeRegionDao();

    // Adding an entity or changing a table means raising the version above, because
    // auto-migrations are empty.
    public abstract ModeDataDao modeDataDao();

    public abstract ProfileDao profileDao();

}
