/*
 * Describes one stored line record as a Room entity in table line_data; Room generates the row id
 * on insert when it is left at zero.
 */
package com.quadalio.accelerator.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ColumnInfo defaults set SQL column defaults used for rows inserted without that column, while
 * Kotlin defaults only fill constructor arguments; lastUpdateTime is stamped when the object is
 * built.
 */
@Entity(tableName = "line_data")
data class LineData(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val lineId: String,
    val lineName: String,
    val serverName: String,
    val providerName: String,
    val configFile: String,
    val lineType: Int,
    val provinceId: Int,
    val provinceName: String,
    val areaName: String,
    @ColumnInfo(defaultValue = "0")
    val areaId: Int,
    val ipAddress: String,
    val token: String?,
    val isActive: Boolean = true,
    val ifNew: Boolean = false,
    val lineStatus: Boolean = true,
    @ColumnInfo(defaultValue = "null")
    val modeCode: String? = null,
    @ColumnInfo(defaultValue = "null")
    val regionId: Long? = null,
    @ColumnInfo(defaultValue = "''")
    val shortName: String = "",
    @ColumnInfo(defaultValue = "0")
    val ifCollect: Int = 0,
    val lastUpdateTime: Long = System.currentTimeMillis(),
)
