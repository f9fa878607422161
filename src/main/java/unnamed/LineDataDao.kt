/*
 * Declares the queries on stored lines, plus Kotlin extension functions that each forward to one
 * of them.
 */
package unnamed

import com.quadalio.accelerator.model.LineData

/**
 * The line_data table (LineDataDaoImpl). The functions after the interface are the names the
 * screens use for the same queries.
 */
interface LineDataDao {
    suspend fun insertAll(lineDataList: List<LineData>)

    suspend fun deleteAll()

    /**
     * Counts the lines for a mode without loading them.
     */
    suspend fun countByModeCode(modeCode: String): Int

    suspend fun getByRegionId(regionId: Long): List<LineData>

    suspend fun getByModeCode(modeCode: String): List<LineData>

    /** The free lines (lineType 0), the only ones a user without VIP may use. */
    suspend fun getLineTypeZero(): List<LineData>

    /**
     * Unlike the other queries this one is not suspend, so it runs on the calling thread.
     */
    fun searchActiveLines(keyword: String, lineTypeFilter: Int): List<LineData>
}

/** The default line for a user without VIP comes from the free lines. */
suspend fun LineDataDao.getAll(): List<LineData> = getLineTypeZero()

/**
 * getByMode and fetchLines both forward to getByModeCode, so they return the same list.
 */
suspend fun LineDataDao.getByMode(modeCode: String): List<LineData> = getByModeCode(modeCode)

suspend fun LineDataDao.fetchLines(modeCode: String): List<LineData> = getByModeCode(modeCode)

suspend fun LineDataDao.countLines(modeCode: String): Int = countByModeCode(modeCode)

suspend fun LineDataDao.fetchRegionLines(regionId: Long): List<LineData> = getByRegionId(regionId)

/**
 * Returns whatever deleteAll returns, which is Unit.
 */
suspend fun LineDataDao.clearAll() = deleteAll()
