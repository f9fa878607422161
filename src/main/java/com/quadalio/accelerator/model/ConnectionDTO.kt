/*
 * Carries maxNum and linkNum counts alongside the linkList of UserDevice entries.
 */
package com.quadalio.accelerator.model

data class ConnectionDTO(
    val maxNum: Int,
    val linkNum: Int,
    val linkList: List<UserDevice>
)
