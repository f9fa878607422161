/*
 * Declares the suspend write operations on stored modes, with clearAll as another name for
 * deleteAll.
 */
package unnamed

import com.quadalio.accelerator.model.ModeData

/**
 * The mode_data table (ModeDataDaoImpl). Deleting a mode also deletes its mode_region rows.
 */
interface ModeDataDao {
    suspend fun insertAll(modes: List<ModeData>)

    suspend fun deleteAll()
}

suspend fun ModeDataDao.clearAll() = deleteAll()
