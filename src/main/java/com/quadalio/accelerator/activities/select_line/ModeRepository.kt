/*
 * Reads every row of mode_data on the IO dispatcher and maps each one to a ModeData, sorted by
 * rowid. SelectLineActivity calls getAll twice: once to decide whether lines must be fetched from
 * the server, and once to build its mode sections.
 */
package com.quadalio.accelerator.activities.select_line

import com.quadalio.accelerator.model.ModeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ServiceLocator

/**
 * Reads the stored modes (mode_data, saved by VpnViewModel.loadLines) in the order they were
 * saved; ModeDataDao only writes them.
 */
object ModeRepository {

    suspend fun getAll(): List<ModeData> = withContext(Dispatchers.IO) {
        // use closes the cursor even when a column is absent, because getColumnIndexOrThrow then
        // throws IllegalArgumentException and leaves the block early.
        ServiceLocator.get().database.query("SELECT * FROM mode_data ORDER BY rowid", null).use { c ->
            val modes = ArrayList<ModeData>()
            while (c.moveToNext()) {
                modes.add(
                    ModeData(
                        modeCode = c.getString(c.getColumnIndexOrThrow("modeCode")),
                        modeName = c.getString(c.getColumnIndexOrThrow("modeName")),
                        modeDesc = c.getString(c.getColumnIndexOrThrow("modeDesc")),
                        count = c.getInt(c.getColumnIndexOrThrow("count")),
                        serverName = c.getString(c.getColumnIndexOrThrow("serverName")),
                        lineType = c.getInt(c.getColumnIndexOrThrow("lineType")),
                        lastUpdateTime = c.getLong(c.getColumnIndexOrThrow("lastUpdateTime"))
                    )
                )
            }
            // An empty table gives an empty list, never null, and callers read that as "no stored
            // modes".
            modes
        }
    }
}
