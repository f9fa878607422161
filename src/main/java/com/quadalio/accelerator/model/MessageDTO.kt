/*
 * Holds one message's creation time text, id, title, body and link.
 */
package com.quadalio.accelerator.model

data class MessageDTO(
    val createTime: String,
    val id: Int,
    val title: String,
    val content: String,
    val url: String
)
