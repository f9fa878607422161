package com.quadalio.accelerator.model

/**
 * A province (or city) the server groups lines by, as app/queryIpAreaById lists them.
 */
data class ProvinceArea(
    val id: Int? = 0,
    val name: String? = "",
    val shortName: String? = "",
    val code: String? = "",
    val type: Int? = 0,
    val count: Int? = 0,
    val leaf: Int? = 0
)
