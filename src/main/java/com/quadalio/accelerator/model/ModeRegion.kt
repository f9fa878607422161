/*
 * Stores a Room table that links mode codes to server regions; deleting a ModeData row also
 * deletes its linked rows here.
 */
package com.quadalio.accelerator.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 模式与区域的关联表
 */
@Entity(
    tableName = "mode_region",
    foreignKeys = [
        ForeignKey(
            entity = ModeData::class,
            parentColumns = ["modeCode"],
            childColumns = ["modeCode"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("modeCode")]
)
/**
 * Each row holds one server for one mode. An id of 0 lets Room assign a new key, and modeCode must
 * match an existing ModeData.modeCode.
 */
data class ModeRegion(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val modeCode: String,
    val serverName: String,
    val token: String? = null, // 服务器token
    val sortOrder: Int = 0
)
