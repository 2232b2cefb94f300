/*
 * Starts banner, interstitial and native ad loads for a Config. Each loader first reports the
 * cache-state tag as an analytics event and logs the ad kind. It then builds a request object
 * carrying the VPN state from buildRequestInfo, copies a non-null tag onto it, passes the success
 * and failure callbacks straight through, and calls loadAd with the same id. The callbacks are
 * attached before loadAd is called.
 */
package unnamed

import android.content.Context
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import com.lanmelix.maxclean.master.maxads.config.Config
import com.lanmelix.maxclean.master.ui.activity.MaxVpnActivity

/*
* 加载广告逻辑
* */
object AdLoader {

    //上报缓存情况
    fun reportCacheState(context: Context, configName: String?, tag: String?) {

        // Only the three LD_ tags raise an event; null or any other tag, such as "havead", logs
        // nothing, and configName does not affect the outcome.
        when (tag) {
            "LD_have_cache" -> {
                EventReporter.logEvent(context, "ld_hascache_reqads")
            }
            "LD_no_cache" -> {
                EventReporter.logEvent(context, "ld_nocache_reqads")
            }
            "LD_out_cache" -> {
                EventReporter.logEvent(context, "ld_outcache_reqads")
            }
        }
    }

    //初始化请求记录广告所需的信息
    fun buildRequestInfo(id: String): RequestRecordBean {
        // Example: connected with a stored profile gives RequestRecordBean(1, host, id);
        // disconnected gives 0 with an empty host, without reading the profile store.
        val isVpnConnect = MaxVpnActivity.isConnected()
        var connectHost = ""
        if(isVpnConnect){
            // The host stays empty when no profile is found for the current DataStore.profileId.
            connectHost = ProfileManager.getProfile(DataStore.profileId)?.host ?: ""
        }
        return RequestRecordBean(if (isVpnConnect) 1 else 0,connectHost,id)
    }

    fun loadBanner(
        context: Context,
        config: Config, id: String,
        tag: String?,
        onLoadSuccess: (AdLoadRequest) -> Unit,
        onLoadFailure: (String) -> Unit
    ) {
        //LD逻辑
        reportCacheState(context, config.name, tag)
         AdCacheManager.logger.log(config.name + " is banner")
        val request =  BannerAds(context, config, buildRequestInfo(id))

        // A null tag leaves the request's tag unassigned.
        if (tag != null) {
            request.tag = tag
        }
        request.setOnAdsLoadSuccess {
             onLoadSuccess.invoke(it)
        }
        request.setOnAdsLoadFailure {
             onLoadFailure.invoke(it)
        }
        request.loadAd(id)

    }

    fun loadInterstitial(
        context: Context,
        config: Config,
        id: String,
        tag: String?,
        onLoadSuccess: (AdLoadRequest) -> Unit,
        onLoadFailure: (String) -> Unit
    ) {
        //LD逻辑
        reportCacheState(context, config.name, tag)
        var requestTag = tag
        // On the LD config, "havead" is not one of reportCacheState's tags, so the has-cache event
        // is logged here instead, and the tag is rewritten to the LD_have_cache form before it
        // reaches the request.
        if (config.name == "LD" && tag == "havead") {
            EventReporter.logEvent(context, "ld_hascache_reqads")
            requestTag = "LD_have_cache"
        }

        // This is logged in addition to any cache-state event above.
        if (config.name == "mulit-inter" ||
                config.name == "spare-inter"){
            EventReporter.logEvent(context,"func_reqask")
        }

         AdCacheManager.logger.log(config.name + " is cp")
        val request =  CpAdRequest(context, config, buildRequestInfo(id))

        if (requestTag != null) {
            request.tag = requestTag
        }

        request.setOnAdsLoadSuccess {
            onLoadSuccess.invoke(it)
        }

        request.setOnAdsLoadFailure {
            onLoadFailure.invoke(it)
        }
        request.loadAd(id)
    }

    fun loadNative(
        context: Context,
        config: Config,
        id: String,
        tag: String?,
        onLoadSuccess: (AdLoadRequest) -> Unit,
        onLoadFailure: (String) -> Unit
    ) {
        //LD逻辑
        reportCacheState(context, config.name, tag)
        AdCacheManager.logger.log(config.name + " is native")

        val request =  NativeAds(context, config, buildRequestInfo(id))
        if (tag != null) {
            request.tag = tag
        }
        request.setOnAdsLoadSuccess {
            onLoadSuccess.invoke(it)
        }
        request.setOnAdsLoadFailure {
            onLoadFailure.invoke(it)
        }
        request.loadAd(id)
    }

    fun openAd(
        context: Context,
        config: Config,
        id: String,
        tag: String?,
        onLoadSuccess: (AdLoadRequest) -> Unit,
        onLoadFailure: (String) -> Unit
    ) {
        //LD逻辑
        reportCacheState(context, config.name, tag)
        AdCacheManager.logger.log(config.name + " is open")
    }
}
