/*
 * Keeps at most one loaded ad per config name in memory and drives the loading of named ad slots
 * through the single instance from getInstance. requestAd runs a chain of checks, skips loading
 * when a fresh ad is already cached, and otherwise calls loadAds, which tries the config's ids for
 * its ad type. Success stores the ad in cache and clears the loading mark; failure clears the mark
 * and reports the last error. fetchCached then hands out the stored ad once. The cache map and the
 * loadingNames list are the state that all these paths share.
 */
package unnamed

import android.content.Context

import com.lanmelix.maxclean.master.maxads.config.Config
import com.lanmelix.maxclean.master.maxads.config.ConfigAdsType
import com.lanmelix.maxclean.master.ui.activity.MaxSplashActivity

class AdCacheManager private constructor() {

    /**
     * Maps a config name to its last successfully loaded ad. onLoadSucceeded overwrites the entry,
     * takeCachedAd removes it when handing it out, and pollCachedAd removes it only when it has
     * expired.
     */
    private val cache = mutableMapOf<String, AdLoadRequest>()
    /**
     * Holds the names of configs with a load in flight. requestAd refuses a second load for a name
     * while it is listed here.
     */
    private val loadingNames = mutableListOf<String>()

    companion object {
        val logger = AdLogger.tag("MAX_ADS")

        // Kotlin's default lazy mode is synchronized, so only one instance is created, on the
        // first getInstance call.
        private val instanceLazy = lazy { AdCacheManager() }

        fun getInstance() = instanceLazy.value
    }

    /**
     * Turns the tag carried by a loaded ad into an analytics event. For the three "LD_..." tags,
     * the event name also depends on MaxSplashActivity.isActive(); for example, "LD_out_cache"
     * while the splash is not active logs "ld_outcache_over_reqadsSuc". Any other tag, including
     * null, logs nothing, and adsName and cacheTime are not read.
     */
    private fun reportCacheEvent(context: Context, adsName: String, cacheTime: Long, cacheSource: String?) {
        when (cacheSource) {
            "LD_no_cache" -> if (MaxSplashActivity.isActive()) {
                EventReporter.logEvent(context, "ld_nocache_in_reqadsSuc")
            } else {
                EventReporter.logEvent(context, "ld_nocache_over_reqadsSuc")
            }

            "LD_have_cache" -> if (MaxSplashActivity.isActive()) {
                EventReporter.logEvent(context, "ld_hascache_in_reqadsSuc")
            } else {
                EventReporter.logEvent(context, "ld_hascache_over_reqadsSuc")
            }

            "LD_out_cache" -> if (MaxSplashActivity.isActive()) {
                EventReporter.logEvent(context, "ld_outcache_in_reqadsSuc")
            } else {
                EventReporter.logEvent(context, "ld_outcache_over_reqadsSuc")
            }

            "fourads_times" -> EventReporter.logEvent(context, "fourads_times")
        }
    }

    /**
     * Marks the config as loading before any load starts, so repeat requestAd calls are refused.
     * Each branch builds an IdLoopRunner over config.ids and starts it with next(). Every failure
     * callback stores its message in reason and calls emitter.next(). The runner's last lambda
     * passes reason to onLoadFailed, so the reported error is the most recent one.
     */
    private fun loadAds(context: Context, config: Config, cacheSource: String?, listener: AdLoadListener?) {
        logger.log("${config.name} start loading")
        markLoading(config)

        // This text is what gets reported if the final lambda runs before any attempt has set a
        // failure message.
        var reason = "${config.name} load until no id"

        when (config.adsType) {
            ConfigAdsType.OPEN -> IdLoopRunner(
                config.ids,
                {emitter, id ->
                    logger.log("${config.name} loading by :$id")
                    // On success, onLoadSucceeded caches the ad and emitter.next() is not called,
                    // so no further ids are tried on that path.
                    AdLoader.openAd(context, config, id, cacheSource, { ad -> onLoadSucceeded(context, ad, config, listener) }) {
                        reason = it
                        emitter.next()
                    }
                },
                { onLoadFailed(reason, config, listener) }
            ).next()

            ConfigAdsType.CP -> IdLoopRunner(
                config.ids,
                {emitter, id ->
                    logger.log("${config.name} loading by :$id")
                    AdLoader.loadInterstitial(context, config, id, cacheSource, { ad -> onLoadSucceeded(context, ad, config, listener) }) {
                        reason = it
                        emitter.next()
                    }
                },
                { onLoadFailed(reason, config, listener) }
            ).next()

            ConfigAdsType.BANNER -> IdLoopRunner(
                config.ids,
                {emitter, id ->
                    logger.log("${config.name} loading by :$id")
                    AdLoader.loadBanner(context, config, id, cacheSource, { ad -> onLoadSucceeded(context, ad, config, listener) }) {
                        reason = it
                        emitter.next()
                    }
                },
                { onLoadFailed(reason, config, listener) }
            ).next()

            ConfigAdsType.NATIVE -> IdLoopRunner(
                config.ids,
                {emitter, id ->
                    logger.log("${config.name} loading by :$id")
                    AdLoader.loadNative(context, config, id, cacheSource, { ad -> onLoadSucceeded(context, ad, config, listener) }) {
                        reason = it
                        emitter.next()
                    }
                },
                { onLoadFailed(reason, config, listener) }
            ).next()
        }
    }

    /**
     * Wraps the cached ad in AdResult and removes it from the cache, so a second call returns null
     * until another load succeeds. Returns null when there is no config, no entry, or the entry
     * has expired.
     */
    fun fetchCached(context: Context, name: String): AdResult? {
        val config = AdConfigLoader.loadConfig(context, name)
        if (config != null) {
            logger.log("$name get cache")

            takeCachedAd<AdLoadRequest>(config)?.let {
                return AdResult(it)
            }
        }
        return null
    }

    /**
     * Removes the entry before checking expiry, so an expired ad is dropped while a fresh one is
     * returned. Because T is erased at runtime, the cast does not fail inside this method.
     */
    private fun <T : AdLoadRequest> takeCachedAd(config: Config): T? {
        if (cache.containsKey(config.name)) {
            val ad = cache.get(config.name)
            if (ad != null) {
                cache.remove(config.name)
                if (!ad.isExpired) {
                    return ad as T
                }
            }
        }
        return null
    }

    /**
     * Unlike takeCachedAd, this leaves a fresh ad in the cache. An expired ad is removed but still
     * returned, which lets requestAd tell an expired entry apart from a missing one.
     */
    private fun pollCachedAd(config: Config): AdLoadRequest? {
        if (cache.containsKey(config.name)) {
            return cache.get(config.name)?.apply {
                if (isExpired) {
                    cache.remove(config.name)
                }
            }
        }
        return null
    }

    private fun isLoading(config: Config): Boolean {
        return loadingNames.contains(config.name)
    }

    /**
     * Checks run in this order: config exists, isTurn, cache state, not already loading, ids
     * present, total limit, per-config limit. The first failing check ends the call with
     * listener.onFailure. A fresh cached ad counts as success and starts no load.
     */
    fun requestAd(context: Context, adsName: String, defaultCacheSource: String? = null, useDefaultCacheSource: Boolean = true, listener: AdLoadListener? = null) {
        val config = AdConfigLoader.loadConfig(context, adsName)
        if (config == null) {
            logger.log("$adsName don't have config,please check your adsName")
            listener?.onFailure("$adsName don't have config,please check your adsName")
            return
        }
        if (!config.isTurn) {
            logger.log("$adsName is turn off")
            listener?.onFailure("$adsName is turn off")
            return
        }

        // Only for the name "LD", the cache state replaces defaultCacheSource: "LD_no_cache" when
        // nothing is cached and "LD_out_cache" when the entry has expired.
        var cacheSource = defaultCacheSource
        pollCachedAd(config).let {
            if (it == null) {
                logger.log("$adsName don't have cache")
                if (adsName == "LD") {
                    cacheSource = "LD_no_cache"
                }
            } else if (it.isExpired) {
                logger.log("$adsName have cache,but is expire ,so continue invoke request")
                if (adsName == "LD") {
                    cacheSource = "LD_out_cache"
                }
            } else {
                logger.log("$adsName have cache")
                listener?.onSuccess()
                return
            }
        }

        // The "[loading]" prefix marks this refusal in the message the listener receives.
        if (isLoading(config)) {
            logger.log("$adsName already loading")
            listener?.onFailure("[loading] $adsName already loading")
            return
        }

        if (config.ids.isEmpty()) {
            logger.log("$adsName don't have id to load ads")
            listener?.onFailure("$adsName don't have id to load ads")
            return
        }

        if (!AdLimiter.isTotalAllowed(context)) {
            logger.log("ads total is limit")
            listener?.onFailure("ads total is limit")
            return
        }

        if (!AdLimiter.isConfigAllowed(context, config)) {
            logger.log("${config.name} is limit")
            listener?.onFailure("${config.name} is limit")
            return
        }

        // When useDefaultCacheSource is false, null is passed instead of cacheSource, even when an
        // "LD_..." value was chosen above.
        loadAds(context, config, if (useDefaultCacheSource) cacheSource else null, listener)
    }

    /**
     * Clearing the loading mark first lets a later requestAd retry. The error goes to the listener
     * when one exists, otherwise to AdTracker.
     */
    private fun onLoadFailed(error: String, config: Config, listener: AdLoadListener?) {
        unmarkLoading(config)

        logger.log("${config.name} load error:$error")
        if (listener != null) {
            listener.onFailure("${config.name} load error:$error")
        } else {
            AdTracker.getInstance().reportLoadError(config, "${config.name} load error:$error")
        }
    }

    /**
     * A later success for the same name replaces the stored ad.
     */
    private fun onLoadSucceeded(context: Context, ad: AdLoadRequest, config: Config, listener: AdLoadListener?) {
        unmarkLoading(config)
        cache[config.name] = ad
        logger.log("${config.name} load success")

        if (listener != null) {
            listener.onSuccess()
        } else {
            AdTracker.getInstance().reportLoadSuccess(config)
        }

        // This extra event is sent only for these two names, spelled as they stand.
        if (config.name == "mulit-inter" || config.name == "spare-inter") {
            EventReporter.logEvent(context, "func_reqsuc")
        }
        // ad.tag is what reportCacheEvent switches on.
        reportCacheEvent(context, config.name, ad.elapsedTime, ad.tag)
    }

    /**
     * The guard keeps each name in the list at most once.
     */
    private fun markLoading(config: Config) {
        if (!isLoading(config)) {
            loadingNames.add(config.name)
        }
    }

    private fun unmarkLoading(config: Config) {
        if (isLoading(config)) {
            loadingNames.remove(config.name)
        }
    }
}
