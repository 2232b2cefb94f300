/*
 * Nine constants ending with UNKNOWN, plus a string key equal to its own name.
 */
package com.lanmelix.maxclean.master.enum_

enum class FunEnum {
    CLEAN,
    BOOST,
    VPN,
    BATTERY_SAVER,
    CPU_COOLER,
    NETWORK_SECURITY,
    NETWORK_SPEED_TEST,
    APP_MANAGER,
    UNKNOWN;//未知

    companion object {
        const val EXTRA_FUN_ENUM = "EXTRA_FUN_ENUM"
    }
}
