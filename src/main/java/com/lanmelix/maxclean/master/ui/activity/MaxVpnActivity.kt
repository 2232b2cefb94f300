package com.lanmelix.maxclean.master.ui.activity

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.widget.Toast
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxVpnBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.ui.components.MaxVpnItemDecoration
import com.lanmelix.maxclean.master.ui.components.modifysystem.ErrorLinearLayoutManager
import com.lanmelix.maxclean.master.vpn.VpnNodeAdapter
import com.lanmelix.maxclean.master.vpn.view.VpnState
import unnamed.ActivityNavigator
import unnamed.AdLogger
import unnamed.PrefsManager
import unnamed.ProfilePinger
import unnamed.RemoteConfigManager
import unnamed.VpnNode
import unnamed.VpnViewListener
import unnamed.VpnViewStateListener
import unnamed.onClickWithDebounce

/**
 * VPN页面：服务器列表、连接与断开。
 *
 * The round button (and the main button, which taps it) drives the tunnel; the tunnel's reported
 * state drives the button. A finished tap opens the success page with the outcome.
 */
class MaxVpnActivity : MaxBaseActivity<ActivityMaxVpnBinding>(), ShadowsocksConnection.Callback,
    VpnViewListener {

    private val connection = ShadowsocksConnection()
    private lateinit var nodeAdapter: VpnNodeAdapter

    override fun onBindingCreated(binding: ActivityMaxVpnBinding) {
        resetStatusBar()
        setDarkStatusBar()
        binding.btnBack.onClickWithDebounce { finish() }
        binding.ivAppIcon.setImageResource(R.mipmap.ic_launcher)
        binding.tvAppName.setText(R.string.app_name)

        binding.vpnCore.setVpnViewListener(this)
        // The main button names what a tap on the round button does next.
        binding.vpnCore.setVpnViewStateListener(object : VpnViewStateListener {
            override fun onStop() {
                binding.btnConnectMain.text = "Connect"
            }

            override fun onStopping() {
                binding.btnConnectMain.text = "Disconnecting"
            }

            override fun onConnecting() {
                binding.btnConnectMain.text = "Connecting"
            }

            override fun onConnected() {
                binding.btnConnectMain.text = "Disconnect"
            }

            // Consent given: the tap that asked for it goes on to connect.
            override fun onPermissionGranted() {
                binding.vpnCore.performClick()
            }
        })
        binding.btnConnectMain.onClickWithDebounce { binding.vpnCore.performClick() }

        // The server list can only change while the tunnel is down.
        nodeAdapter = VpnNodeAdapter(this, { profile ->
            AdLogger.tag("MAX_VPN").log("select:${profile?.name}")
        }, { binding.vpnCore.currentState == VpnState.STOP })
        binding.rvServers.layoutManager = ErrorLinearLayoutManager(this)
        binding.rvServers.addItemDecoration(MaxVpnItemDecoration(this))
        binding.rvServers.adapter = nodeAdapter
        nodeAdapter.addItems(loadProfiles())

        ProfilePinger.instance.pingAllProfiles()
        connection.connect(this, this)
    }

    /**
     * The core keeps its profiles; they are made again from the remote server list (one per
     * server and port) only when that list changed.
     */
    private fun loadProfiles(): List<Profile> {
        val nodes = RemoteConfigManager.getInstance().getVpnConfigs()?.servers?.vpnNode ?: emptyList()
        val current = ProfileManager.getAllProfiles().orEmpty()
            .map { VpnNode(it.name ?: "", it.host, it.remotePort, it.password, it.method) }
        if (current != nodes) {
            ProfileManager.clear()
            for (node in nodes) {
                ProfileManager.createProfile(
                    Profile(name = node.name, host = node.host, remotePort = node.port,
                        password = node.password, method = node.method)
                )
            }
        }
        return ProfileManager.getAllProfiles().orEmpty()
    }

    override fun onBindingDestroyed(binding: ActivityMaxVpnBinding) {
        ProfilePinger.instance.clearPingListener()
        connection.disconnect(this)
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        val vpnCore = binding?.vpnCore ?: return
        when (state) {
            BaseService.State.Connecting -> vpnCore.setState(VpnState.CONNECTING)
            BaseService.State.Connected -> vpnCore.setState(VpnState.CONNECT)
            BaseService.State.Stopping -> vpnCore.setState(VpnState.STOPPING)
            else -> {
                vpnCore.setState(VpnState.STOP)
                msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun onConnectClick() {
        if (ProfileManager.getProfile(DataStore.profileId) != null) {
            Core.startService()
            return
        }
        // No server chosen: connect to the fastest one the pinger picks.
        ProfilePinger.instance.getRandom { id ->
            if (id == -1L) {
                binding?.vpnCore?.setState(VpnState.STOP)
            } else {
                PrefsManager.getInstance(this).put("SP_VPN_ID", id.toInt())
                Core.switchProfile(id)
                nodeAdapter.notifyDataSetChanged()
                Core.startService()
            }
        }
    }

    override fun onStopClick() {
        Core.stopService()
    }

    override fun onRequestPermission() {
        val intent = VpnService.prepare(this)
        if (intent != null) {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_VPN)
        } else {
            binding?.vpnCore?.setState(VpnState.STOP)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Leaving GRANT reports onPermissionGranted when the user gave consent.
        if (requestCode == REQUEST_VPN) {
            binding?.vpnCore?.setState(VpnState.STOP)
        }
    }

    override fun onClickFinished(isConnected: Boolean) {
        val bundle = Bundle().apply {
            putString("EXTRA_FUN_ENUM", FunEnum.VPN.name)
            putBoolean("VPN_IS_GRANTED", isConnected)
        }
        ActivityNavigator.navigate(this, MaxSuccessActivity::class.java, bundle)
    }

    companion object {
        private const val REQUEST_VPN = 1001

        /** The remote config's servers.switch; off when the config is missing. */
        fun isSwitchEnabled(): Boolean =
            RemoteConfigManager.getInstance().getVpnConfigs()?.servers?.isSwitchX ?: false

        fun isConnected(): Boolean = Core.state == BaseService.State.Connected

        /** The VPN is offered while the switch is on and no tunnel is up. */
        fun isConnectAllowed(): Boolean = isSwitchEnabled() && !isConnected()
    }
}
