/*
 * Describes an area tree node: cities nests child AreaAndLine entries, lines holds its
 * ServiceProfile list, and sectionType defaults to PROVINCE.
 */
package com.quadalio.accelerator.model

/**
 * Only isExpanded, isLoading and isLoaded are var, so only they can change after construction.
 */
data class AreaAndLine (
    val type: Int? = 0,
    val code : String? = "",
    val name  : String? = "",
    val shortName   : String? = "",
    val count : Int? = 0,
    val leaf  : Int? = 0,
    val id   : Int? = 0,
    val lines    : List<ServiceProfile> = emptyList(),
    val cities   : List<AreaAndLine> = emptyList(),
    val sectionType     : SectionType = SectionType.PROVINCE,
    val parentId : Int? = null,  // 父级ID
    var isExpanded : Boolean = false, // 展开状态
    var isLoading : Boolean = false,  // 加载状态
    var isLoaded : Boolean = false,   // 是否已加载过线路数据
    val regionId : Long? = null
)
