/*
 * Reads or deletes the stored service profiles; clearAll is only a second name for deleteAll.
 */
package unnamed

import com.quadalio.accelerator.model.ServiceProfile

/**
 * The ServiceProfile table as the home screen uses it (ServiceProfileRoomDao): read the stored
 * profiles, or drop them on logout.
 */
interface ServiceProfileDao {
    fun getAll(): List<ServiceProfile>

    fun deleteAll()
}

fun ServiceProfileDao.clearAll() = deleteAll()
