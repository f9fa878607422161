/*
 * Stores one mode record as a Room entity in table mode_data, keyed by modeCode so each code maps
 * to one row.
 */
package com.quadalio.accelerator.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mode_data")
data class ModeData(
    @PrimaryKey
    val modeCode: String,          // 模式代码
    val modeName: String,          // 模式名称
    val modeDesc: String,          // 模式描述
    val count: Int,
    val serverName: String,
    val lineType: Int,
    val lastUpdateTime: Long = System.currentTimeMillis()
)
