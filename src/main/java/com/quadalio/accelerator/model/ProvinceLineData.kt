package com.quadalio.accelerator.model

/**
 * 省份数据匹配的线路数据
 */
data class ProvinceLineData (
    val type: Int? = 0,
    val code: String? = "",
    val name: String? = "",
    val shortName: String? = "",
    val count: Int? = 0,
    val leaf: Int? = 0,
    val id: Int? = 0,
    val city: List<AreaAndLine> = emptyList()//当前省份的数据匹配线路

)
