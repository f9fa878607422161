/*
 * Defines the Room entity stored in table area_data, one row per area.
 */
package com.quadalio.accelerator.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert, and lastUpdateTime defaults to construction time
 * in milliseconds.
 */
@Entity(tableName = "area_data")
data class AreaData(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val areaId: Int,
    val name: String,
    val shortName: String?,
    val code: String?,
    val type: Int?,
    val count: Int?,
    val leaf: Int?,
    val provinceId: Int, // 所属省份ID
    val lineType: Int,
    val lastUpdateTime: Long = System.currentTimeMillis() // 最后更新时间
)
