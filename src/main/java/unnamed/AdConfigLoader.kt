/*
 * Turns an ad slot name into a Config built from the remote ads config, or returns null. It
 * returns null when the remote config is missing, when the name is unknown, or when that slot's
 * entry is null. Each slot gets its own ad type and three fixed numbers. Only "mulit-inter" checks
 * AdLimiter, and it falls back to "spare-inter" when refused. The configLogged flag makes the
 * first loaded remote config get logged once.
 */
package unnamed

import android.content.Context
import com.lanmelix.maxclean.master.maxads.config.Config
import com.lanmelix.maxclean.master.maxads.config.ConfigAdsType

object AdConfigLoader {

    fun loadConfig(
        context: Context,
        configName: String,
    ): Config? {
        // This return comes before the logging step, so configLogged stays false until a remote
        // config is actually present.
        val remoteConfig = RemoteConfigManager.getInstance().getAdsConfig() ?: return null
        if (!configLogged) {
            configLogged = true
            AdCacheManager.logger.log("configs:$remoteConfig")
        }
        return when (configName) {
            "main-na" -> {
                remoteConfig.main_na?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.NATIVE, 95, 10, 2)
                }
            }
            "v_page-native" -> {
                remoteConfig.v_page_native?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.NATIVE, 0, 30, 5)
                }
            }

            "mulit-inter" -> {
                remoteConfig.mulit_inter?.let { config ->
                    val adConfig = Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 30, 5)
                    // A refused config leads to one extra lookup of "spare-inter", which has no
                    // fallback, so the recursion stops there. A null mulit_inter entry skips this
                    // and yields null without any fallback.
                    if (AdLimiter.isAvailable(context, adConfig)) {
                        // Both returns leave loadConfig directly from inside the inline let, not
                        // just the lambda.
                        return adConfig
                    }
                    // Falls back to the spare interstitial when this one may not be shown
                    return loadConfig(context, "spare-inter")
                }
            }
            "mulit-native" -> {
                remoteConfig.mulit_native?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.NATIVE, 0, 30, 5)
                }
            }
            "spare-inter" -> {
                remoteConfig.spare_inter?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 10, 2)
                }
            }
            "appManager-banner" -> {
                remoteConfig.appManager_banner?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.BANNER, 0, 10, 2)
                }
            }
            "wifitwo-inter" -> {
                remoteConfig.wifitwo_inter?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 10, 2)
                }
            }
            "mulitIN-inter" -> {
                remoteConfig.mulitIN_inter?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 10, 2)
                }
            }
            "mulitRsBack-inter" -> {
                remoteConfig.mulitRsBack_inter?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 10, 2)
                }
            }
            "LD" -> {
                remoteConfig.ld?.let { config ->
                    Config(configName, config.unitid, config.isTurn, ConfigAdsType.CP, 0, 10, 3)
                }
            }
            else -> {
                // Unknown names give null, the same as a known slot whose remote entry is null.
                return null
            }
        }
    }

    /**
     * Once set, this stays true for the object's lifetime, so later loads never log. Setting it
     * back to false makes the next successful load log again.
     */
    var configLogged = false
}
