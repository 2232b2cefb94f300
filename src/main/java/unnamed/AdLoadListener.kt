package unnamed

import com.lanmelix.maxclean.master.maxads.config.Config

/**
 * Hears how an ad load ends. AdCacheManager tells a request's own listener onSuccess or onFailure;
 * AdTracker tells the pages waiting on loads that had no listener onLoaded or onFailed.
 */
interface AdLoadListener {
    fun onSuccess() {}

    fun onFailure(error: String) {}

    fun onLoaded(config: Config) {}

    fun onFailed(config: Config, error: String) {}
}
