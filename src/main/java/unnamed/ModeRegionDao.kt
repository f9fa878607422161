/*
 * Declares the suspend operations on stored regions, with insertAll as another name for
 * insertAndReturnIds.
 */
package unnamed

import com.quadalio.accelerator.model.ModeRegion

/**
 * The mode_region table (ModeRegionDaoImpl): the regions of each mode.
 */
interface ModeRegionDao {
    /** Returns the new row ids in the order of [regions]. */
    @Throws(Exception::class)
    suspend fun insertAndReturnIds(regions: List<ModeRegion>): List<Long>

    @Throws(Exception::class)
    suspend fun deleteAll()

    /**
     * Results come back sorted by sortOrder.
     */
    suspend fun findByModeCode(modeCode: String): List<ModeRegion>
}

suspend fun ModeRegionDao.insertAll(regions: List<ModeRegion>): List<Long> = insertAndReturnIds(regions)
