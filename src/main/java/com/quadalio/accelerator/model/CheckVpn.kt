package com.quadalio.accelerator.model

/**
 * VPN检查请求参数
 * @param channelName 渠道标识
 * @param versionCode 版本号
 * @param versionName 版本名称
 */
data class CheckVpn(
    val channelName: String,
    val versionCode: String,
    val versionName: String
)
