/*
 * Declares blocking operations on stored service profiles, plus extension functions that give some
 * of them other names.
 */
package unnamed

import com.quadalio.accelerator.model.ServiceProfile

/**
 * The ServiceProfile table (ServiceProfileDaoImpl): the stored profiles of the chosen line. Blocking calls, like the Room code behind them.
 */
interface ProfileDao {
    fun insert(serviceProfile: ServiceProfile)

    fun getAll(): List<ServiceProfile>

    fun deleteAll()

    fun deleteType1()

    fun deleteType2()

    fun getByType(type: Int): List<ServiceProfile>

    /**
     * Returns null when no profile has the id.
     */
    fun getById(id: Int): ServiceProfile?
}

/**
 * Both extensions forward unchanged, to getAll and getByType.
 */
fun ProfileDao.findAllProfile(): List<ServiceProfile> = getAll()

fun ProfileDao.findProfilesByType(type: Int): List<ServiceProfile> = getByType(type)

/** The ordinary user's saved line is the type 1 profile. */
fun ProfileDao.clearSavedLine() = deleteType1()

/** The VIP user's saved line is the type 2 profile. */
fun ProfileDao.clearVipSavedLine() = deleteType2()
