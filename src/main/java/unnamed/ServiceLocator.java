/*
 * Every DAO getter goes through getDatabase. getDatabase builds the Room database on first use and
 * builds a new one when the context it would use has changed. The alias methods all return the
 * same DAO from that database. init only stores a context and opens nothing.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.quadalio.accelerator.AccelApplication;
import com.quadalio.accelerator.db.AppDatabase;

/**
 * Hands out the DAOs of the one app database. The database file is opened on first use, from
 * the context given to init or else from the application (init is skipped under Robolectric,
 * where AccelApplication.onCreate returns early). Main-thread queries are allowed because the
 * screens read and clear profiles on the main thread.
 */
public final class ServiceLocator {
    public static final String DB_NAME = "accelerator.db";
    /**
     * Created eagerly, so get and getInstance need no locking.
     */
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Set by init. While it is null, getDatabase falls back to AccelApplication.
     */
    private Context context;
    private AppDatabase database;
    /**
     * The context the current database was built with, compared by identity to detect a different
     * application object.
     */
    private Context databaseContext;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static ServiceLocator get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, never the one passed in, so an Activity given here is not
        // held.
        this.context = context.getApplicationContext();
    }

    /**
     * A new application object (each Robolectric test builds one) gets the database of its own
     * files folder; in the app there is one application, so one database.
     */
    public synchronized AppDatabase getDatabase() {
        Context ctx = context != null ? context : AccelApplication.getInstance().getApplicationContext();
        // For example, the first call builds on context A and later calls with A return that same
        // instance. Once ctx is a different object B, a new database is built on B and replaces
        // A's in this field.
        if (database == null || databaseContext != ctx) {
            database = Room.databaseBuilder(ctx, AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            databaseContext = ctx;
        }
        return database;
    }

    /** line_data. */
    public LineDataDao getLineDataDao() {
        return getDatabase().lineDataDao();
    }

    /**
     * This and the other aliases return exactly what the matching getter returns; they differ only
     * in name.
     */
    public LineDataDao lineDataDao() {
        return getLineDataDao();
    }

    public LineDataDao lineDao() {
        return getLineDataDao();
    }

    /** The cached line list, cleared on logout. */
    public LineDataDao cacheDao() {
        return getLineDataDao();
    }

    /** mode_data. */
    public ModeDataDao getModeDataDao() {
        return getDatabase().modeDataDao();
    }

    public ModeDataDao modeDataDao() {
        return getModeDataDao();
    }

    public ModeDataDao modeDao() {
        return getModeDataDao();
    }

    /** The mode records (with their regions, by cascade), cleared on logout. */
    public ModeDataDao recordDao() {
        return getModeDataDao();
    }

    /** mode_region. */
    public ModeRegionDao getModeRegionDao() {
        return getDatabase().modeRegionDao();
    }

    public ModeRegionDao modeRegionDao() {
        return getModeRegionDao();
    }

    public ModeRegionDao regionDao() {
        return getModeRegionDao();
    }

    /** ServiceProfile, as the home screen reads and clears it. */
    public ServiceProfileDao getServiceProfileDao() {
        return getDatabase().serviceProfileDao();
    }

    public ServiceProfileDao serviceProfileDao() {
        return getServiceProfileDao();
    }

    /** The stored (last used) profiles, cleared on logout. */
    public ServiceProfileDao historyDao() {
        return getServiceProfileDao();
    }

    /** ServiceProfile with every query (insert, by type, by id). */
    public ProfileDao profileDao() {
        // Comes straight from the database rather than through another getter; it is a different
        // DAO type from serviceProfileDao.
        return getDatabase().profileDao();
    }

    /** province_data, and the flow of stored lines. */
    public ProvinceDataDao getProvinceDataDao() {
        return getDatabase().provinceDataDao();
    }

    public ProvinceDataDao provinceDataDao() {
        return getProvinceDataDao();
    }
}
