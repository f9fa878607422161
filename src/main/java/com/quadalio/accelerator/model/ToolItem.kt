package com.quadalio.accelerator.model

/**
 * 工具应用数据条目
 */
data class ToolItem(
    val id: String,
    val name: String,           // 应用名称
    val description: String,    // 应用介绍
    val iconUrl: String,        // 应用图标（URL）
    val openLink: String,          // 打开链接（要跳转的页面地址）
    val downLink: String,       // 下载链接（安装包地址）
    val icon: String
)
