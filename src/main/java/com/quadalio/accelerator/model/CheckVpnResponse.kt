package com.quadalio.accelerator.model

/**
 * VPN检查响应数据
 * @param status 状态
 * @param line 线路
 */
data class CheckVpnResponse(
    val status: Int,
    val line: ServiceProfile
)
