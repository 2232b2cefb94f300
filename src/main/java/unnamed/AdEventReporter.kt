/*
 * Reports one ad's click, show and close at most once each: each method sets its flag, notifies
 * the listener if one is set, and logs the config name. Click and show are also recorded with
 * AdLimiter.
 */
package unnamed

import android.content.Context
import com.lanmelix.maxclean.master.maxads.config.Config

class AdEventReporter(
    private val context: Context,
    private val config: Config,
    requestRecordBean: RequestRecordBean
) {

    private var adsListener: AdsListener? = null
    private var clicked = false
    private var shown = false
    private var closed = false


    fun reportClick() {
        if (clicked) return
        clicked = true
        adsListener?.onClick()
        AdLimiter.recordClick(context, config)
        AdCacheManager.logger.log("${config.name} click")
    }

    fun reportClose() {
        if (closed) return
        closed = true
        adsListener?.onClose()
        AdCacheManager.logger.log("${config.name} close")
    }

    fun reportShow() {
        if (shown) return
        shown = true
        adsListener?.onShow()
        AdLimiter.recordShow(context, config)
        AdCacheManager.logger.log("${config.name} show")
    }


    /**
     * Events reported before this call never reach the listener, because their flags stay set.
     */
    fun setAdsListener(adsListener: AdsListener) {
        this.adsListener = adsListener
    }
}
