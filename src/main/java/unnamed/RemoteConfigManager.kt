/*
 * Wraps one Firebase Remote Config instance whose construction sets a one-hour minimum fetch
 * interval, a 5-second fetch timeout and XML defaults. fetchConfig refreshes the values, and the
 * getters read keys and parse their JSON with Gson. Dialog settings fall back to built-in
 * defaults, while ads and VPN configs return null when the key is empty or its JSON fails to
 * parse.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.config.DialogConfig
import com.lanmelix.maxclean.master.maxads.config.MaxAdsRemoteConfig
import com.lanmelix.maxclean.master.vpn.config.MaxVpnConfigs

class RemoteConfigManager private constructor() {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val gson: Gson = Gson()

    companion object {
        // lazy creates the single instance on first use and, by default, synchronizes that first
        // creation across threads.
        private val instance by lazy { RemoteConfigManager() }

        @JvmName("get")
        fun getInstance(): RemoteConfigManager {
            return instance
        }
        // Kept in the companion so the ads JSON is logged once per process, not on every
        // getAdsConfig call.
        private var isDebugLogged = false
    }

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60L).setFetchTimeoutInSeconds(5)
            .build()
        // Both calls return tasks that are not awaited here, so construction returns before they
        // finish.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun fetchConfig(context: Context, onUpdate: () -> Unit) {
        val startTime = System.currentTimeMillis()
        // The listener runs on success and failure alike, so onUpdate fires even when the fetch
        // fails and the getters still see the earlier or default values.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            AdLogger.tag("REMOTE").log("fetchAndActivate Complete")
            onUpdate.invoke()
            // Seconds as a float; for example, 2,500 ms gives "2.5".
            val timeCost = (System.currentTimeMillis() - startTime) / 1000f
            EventReporter.logEvent(
                context, "fbconfig_suc_tiems",
                Bundle().apply {
                    putString("updateTime(s)", timeCost.toString())
                }
            )
        }
    }

    fun getDialogConfig(): DialogConfig {
        val dialogConfig =remoteConfig.getString("ms_warn")
        if (dialogConfig.isNotEmpty()) {
            try {
                return gson.fromJson(dialogConfig, DialogConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fallback for an empty key or unparsable JSON: grand_Tour 5,400 and ferry 900 (90 and 15
        // times 60), with all five function flags on.
        return DialogConfig().apply {
            rate = DialogConfig.RateBean().apply {
                grand_Tour = 90 * 60
                ferry = 15 * 60
            }
            function = DialogConfig.FunctionBean().apply {
                clean = true
                battery = true
                vpn = true
                cpu = true
                boost = true
            }
        }
    }

    fun getAdsConfig(): MaxAdsRemoteConfig? {
        // 获取远程配置中的 Ads 配置
        val adsConfig = remoteConfig.getString("NEWmaxbb05_id")
        if (!isDebugLogged) {
            isDebugLogged = true
            AdCacheManager.logger.log("isDebug:false,json:$adsConfig")
        }
        if (adsConfig.isNotEmpty()) {
            try {
                // 使用Gson将JSON字符串转换为MaxAdsRemoteConfig对象
                return gson.fromJson(adsConfig, MaxAdsRemoteConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun getVpnConfigs(): MaxVpnConfigs? {
        // 获取远程配置中的 max_servers 配置
        val vpnConfig = remoteConfig.getString("max_servers")
        if (vpnConfig.isNotEmpty()) {
            try {
                // 使用Gson将JSON字符串转换为MaxVpnConfigs对象
                return gson.fromJson(vpnConfig, MaxVpnConfigs::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun isVguideEnabled(): Boolean = remoteConfig.getBoolean("MaxVguide")

}
