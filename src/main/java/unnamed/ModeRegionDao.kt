package unnamed

import com.quadalio.accelerator.model.ServiceProfile

/**
 * Despite its name, the ServiceProfile table (ServiceProfileDaoImpl): the stored profiles of the
 * chosen line. Blocking calls, like the Room code behind them.
 */
interface ModeRegionDao {
    fun insert(serviceProfile: ServiceProfile)

    fun getAll(): List<ServiceProfile>

    fun deleteAll()

    fun deleteType1()

    fun deleteType2()

    fun getByType(type: Int): List<ServiceProfile>

    fun getById(id: Int): ServiceProfile?
}

fun ModeRegionDao.findAllProfile(): List<ServiceProfile> = getAll()

fun ModeRegionDao.findProfilesByType(type: Int): List<ServiceProfile> = getByType(type)

/** The ordinary user's saved line is the type 1 profile. */
fun ModeRegionDao.clearSavedLine() = deleteType1()

/** The VIP user's saved line is the type 2 profile. */
fun ModeRegionDao.clearVipSavedLine() = deleteType2()
