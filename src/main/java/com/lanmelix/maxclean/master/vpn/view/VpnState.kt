package com.lanmelix.maxclean.master.vpn.view

/**
 * A click walks STOP to CONNECTING to CONNECT, then STOPPING back to STOP. GRANT always returns to
 * STOP.
 */
enum class VpnState {
    STOP,//VPN处于断开状态
    STOPPING,//VPN处于断开中状态
    CONNECTING,//VPN处于连接中状态
    CONNECT,//VPN处于连接状态
    GRANT//未授予VPN权限状态
}
