/*
 * Wraps one integer line identifier in a plain value holder.
 */
package com.quadalio.accelerator.model

data class FavouriteDto(
    val lineId: Int
)
