package com.quadalio.accelerator.model

/**
 * Only updateTime is non-null; check the other fields for null.
 */
data class PackageItem(
    val id: Int?,
    val title: String?,       // 名称
    val vid: Int?,             // 状态
    val linkNum: Int?,         // 设备数量
    val endTime: String?,       // 到期时间
    val updateTime:String,//最后更新
)
