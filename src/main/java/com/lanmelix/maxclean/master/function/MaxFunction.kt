package com.lanmelix.maxclean.master.function

/**
 * There is no UNKNOWN entry, and names and order differ from FunEnum, so ordinals are not
 * interchangeable.
 */
enum class MaxFunction {
    CLEAN,              // 清理垃圾
    BOOST,              // 手机加速
    BATTERY,            // 省电
    CPU,                // CPU降温
    WIFI_SPEED,         // WIFI加速
    WIFI_SECURITY,      // WIFI安全扫描
    APP_MANAGER,        // 应用管理
    VPN,                // VPN网络
}
