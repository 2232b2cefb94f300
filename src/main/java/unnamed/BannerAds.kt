/*
 * Loads a Google Mobile Ads banner with an anchored adaptive size fitted to the window width. The
 * single AdListener sends clicks, closes and impressions to adsController, and sends load outcomes
 * to notifySuccess or notifyFailure. Paid events are routed through the companion object.
 * getAdView works only after loadAd has created the view.
 */
package unnamed

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.lanmelix.maxclean.master.maxads.config.Config

class BannerAds(
    context: Context,
    config: Config,
    requestRecordBean: RequestRecordBean
) : AdLoadRequest(context, config, requestRecordBean) {

    @JvmField
    var adView: AdView? = null

    @JvmField
    val adListener: AdListener = object : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            adsController.reportClick()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            adsController.reportClose()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // A null error message is passed on as an empty string.
            notifyFailure(adError.message.orEmpty())
        }

        override fun onAdImpression() {
            super.onAdImpression()
            adsController.reportShow()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            notifySuccess()
        }
    }

    /**
     * Rounds half up for positive values; for example, dp 16 at density 2.75 gives 44 + 0.5 =
     * 44.5, which becomes 44.
     */
    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmField
    var loadTime: Long = 0

    /**
     * Throws NullPointerException if loadAd has not run yet.
     */
    fun getAdView(): AdView = adView!!
    fun getAdSize(): AdSize {
        val windowInfo = ActivityNavigator.getWindowInfo(context)
        // Window pixels minus the configured margin, converted to dp and then truncated; for
        // example, 1080 px with bannerRemoveDp 0 at density 2.75 gives 392.7, which becomes 392.
        val windowWidthDp =
            (windowInfo.bounds.width.toFloat() - dpToPx(this.config.bannerRemoveDp)) / windowInfo.density
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, windowWidthDp.toInt())
    }

    /**
     * Each call builds a new AdView and replaces the earlier reference; the request is sent only
     * after the size and listeners are set.
     */
    override fun loadAd(id: String) {
        adView = AdView(context).apply {
            adUnitId = id
            adSize = this@BannerAds.getAdSize()
            adListener = this@BannerAds.adListener
            setOnPaidEventListener { paidEvent -> BannerAds.onPaidEvent(this@BannerAds, paidEvent) }
            loadAd(AdRequest.Builder().build())
        }
    }

    companion object {
        private fun onPaidEvent(bannerAds: BannerAds, paidEvent: AdValue) {
            bannerAds.loadTime = paidEvent.valueMicros
            bannerAds.setTimeoutMillis(bannerAds.loadTime)
        }
    }
}
