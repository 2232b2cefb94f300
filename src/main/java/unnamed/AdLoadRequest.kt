/*
 * Holds one ad load attempt: it timestamps its creation, builds an AdEventReporter from the same
 * context, config and record, and keeps success and failure callbacks of which at most one fires.
 * Subclasses override loadAd to do the actual loading.
 */
package unnamed

import android.content.Context

import com.lanmelix.maxclean.master.maxads.config.Config

open class AdLoadRequest(
    val context: Context,
    val config: Config,
    private val requestRecord: RequestRecordBean,
) {

    private val startTime = System.currentTimeMillis() // 记录初始化时间

    val adsController = AdEventReporter(context, config, requestRecord)

    var tag: String? = null

    /**
     * Set by whichever of notifySuccess or notifyFailure runs first, so any later call to either
     * is ignored.
     */
    private var finished = false
    private var onSuccess: ((AdLoadRequest) -> Unit)? = null
    private var onFailure: ((String) -> Unit)? = null

    fun notifyFailure(msg: String) {
        if (!finished) {
            finished = true
            onFailure?.invoke(msg)
        }
    }

    fun notifySuccess() {
        if (!finished) {
            finished = true
            onSuccess?.invoke(this)
        }
    }

    val elapsedTime: Long get() {
        return System.currentTimeMillis() - startTime
    }

    fun setOnAdsLoadFailure(onAdsLoadFailure: (String) -> Unit) {
        onFailure = onAdsLoadFailure
    }

    fun setOnAdsLoadSuccess(onAdsLoadSuccess: (AdLoadRequest) -> Unit) {
        onSuccess = onAdsLoadSuccess
    }

    fun updateTag(tag: String) {
        this.tag = tag
    }

    fun setTimeoutMillis(timeoutMillis: Long) {
    }

    /** Starts loading the ad of this unit id; each kind of request loads its own way. */
    open fun loadAd(id: String) {
    }

    fun setListener(adsListener: AdsListener) {
        adsController.setAdsListener(adsListener)
    }

    /**
     * Expires 3,000,000 ms (50 minutes) after construction; for example, an elapsedTime of
     * 3,000,000 gives true.
     */
    val isExpired: Boolean get() {
        return System.currentTimeMillis() - startTime >= 3000 * 1000
    }
}
