// A stand-in for shadowsocks-android's Core, not the real library. A VPN tunnel is a device-level
// service that is not rebuilt here: startService/stopService only walk the tunnel's states
// (Connecting then Connected, Stopping then Stopped) and report each to the connected
// ShadowsocksConnection callbacks; no traffic is routed.
package com.github.shadowsocks

import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import java.util.concurrent.CopyOnWriteArrayList

object Core {
    internal val connections = CopyOnWriteArrayList<ShadowsocksConnection>()

    @Volatile
    var state = BaseService.State.Stopped
        private set

    fun switchProfile(id: Long): Profile {
        val result = ProfileManager.getProfile(id) ?: ProfileManager.createProfile()
        DataStore.profileId = result.id
        return result
    }

    /** Starts the tunnel with the selected profile; without one it stops with a message. */
    fun startService() {
        val profile = ProfileManager.getProfile(DataStore.profileId)
        if (profile == null) {
            changeState(BaseService.State.Stopped, null, "profile empty")
            return
        }
        changeState(BaseService.State.Connecting, profile.name)
        changeState(BaseService.State.Connected, profile.name)
    }

    fun stopService() {
        if (state != BaseService.State.Connected && state != BaseService.State.Connecting) return
        changeState(BaseService.State.Stopping)
        changeState(BaseService.State.Stopped)
    }

    private fun changeState(newState: BaseService.State, profileName: String? = null, msg: String? = null) {
        state = newState
        connections.forEach { it.post(newState, profileName, msg) }
    }
}
