/*
 * Forwards each ServiceProfileDao call one for one to a ServiceProfileDaoImpl built on the given
 * database, with no caching or checks of its own.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.quadalio.accelerator.model.ServiceProfile;

import java.util.Collections;
import java.util.List;

/**
 * ServiceProfileDao over the ServiceProfile table; the queries are ServiceProfileDaoImpl's, on
 * the same database.
 */
public final class ServiceProfileRoomDao implements ServiceProfileDao {
    public final ServiceProfileDaoImpl profiles;

    public ServiceProfileRoomDao(RoomDatabase db) {
        this.profiles = new ServiceProfileDaoImpl(db);
    }

    /**
     * Reports that no type converters are needed; the returned list is empty and cannot be
     * modified.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ServiceProfile> getAll() {
        return profiles.getAll();
    }

    @Override
    public void deleteAll() {
        profiles.deleteAll();
    }
}
