/*
 * Pairs an optional general message with an optional emergent message.
 */
package com.quadalio.accelerator.model

data class MessageContainerDto(
    val general: MessageDTO?,
    val emergent: MessageDTO?
)
