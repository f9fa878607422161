package com.quadalio.accelerator.model

import androidx.room.Entity
import androidx.room.PrimaryKey

// 实体类：存储省份数据
@Entity(tableName = "province_data")
data class ProvinceData (
    @PrimaryKey(autoGenerate = true)
    val dbId: Int,//数据库本地自增id

    val id: Int, // 省份id
    val name: String,//名称
    val shortName: String?,//简称
    val code: String?,//编号
    val type: Int?,//类型
    val count: Int?,
    val leaf: Int?,
    val lineType:Int,//0默认 1电信 2移动 3联通
    val lastUpdateTime: Long = System.currentTimeMillis() // 最后更新时间
)
