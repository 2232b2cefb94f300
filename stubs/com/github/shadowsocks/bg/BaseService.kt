// A stand-in for shadowsocks-android's bg.BaseService, not the real library: only the tunnel
// states it reports.
package com.github.shadowsocks.bg

object BaseService {
    enum class State {
        Idle, Connecting, Connected, Stopping, Stopped
    }
}
