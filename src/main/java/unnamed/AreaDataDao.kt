package unnamed

import com.quadalio.accelerator.model.ModeRegion

/**
 * Despite its name, the mode_region table (ModeRegionDao2): the regions of each mode.
 */
interface AreaDataDao {
    /** Returns the new row ids in the order of [regions]. */
    @Throws(Exception::class)
    suspend fun insertAndReturnIds(regions: List<ModeRegion>): List<Long>

    @Throws(Exception::class)
    suspend fun deleteAll()

    suspend fun findByModeCode(modeCode: String): List<ModeRegion>
}

suspend fun AreaDataDao.insertAll(regions: List<ModeRegion>): List<Long> = insertAndReturnIds(regions)
