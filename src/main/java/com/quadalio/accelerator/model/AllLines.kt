/*
 * Holds two lists of ProvinceLineData, vip and svip, each defaulting to empty.
 */
package com.quadalio.accelerator.model

data class  AllLines(
    val vip: List<ProvinceLineData> = emptyList(),
    val svip: List<ProvinceLineData> = emptyList()
)
