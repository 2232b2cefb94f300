package unnamed

import android.content.Context

import com.google.android.gms.ads.AdView
import com.lanmelix.maxclean.master.maxads.config.Config

class BannerAds(
    context: Context,
    config: Config,
    requestRecordBean: RequestRecordBean
) : AdLoadRequest(context, config, requestRecordBean) {

    @JvmField
    var adView: AdView? = null

    @JvmField
    val adListener: AdListenerBase = object : AdListenerBase() {
        override fun onClicked() {
            super.onClicked()
            adsController.onAdClick()
        }

        override fun onClosed() {
            super.onClosed()
            adsController.onAdClose()
        }

        override fun onFailedToLoad(adError: AdError) {
            super.onFailedToLoad(adError)
            notifyFailure(adError.message.orEmpty())
        }

        override fun onImpression() {
            super.onImpression()
            adsController.onAdImpression()
        }

        override fun onLoaded() {
            super.onLoaded()
            notifySuccess()
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 50 dp at density 2.75 is 137.5 + 0.5, giving 138 px.
     */
    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmField
    var loadTime: Long = 0

    /**
     * Throws until loadAd has created the view.
     */
    fun getAdView(): AdView = adView!!
    fun getAdSize(): BannerSize {
        val config = ActivityNavigator.getWindowInfo(context)
        // Usable width in dp. Example: a 1080 px window with bannerRemoveDp 16 at density 3 gives
        // dpToPx(16) = 48, and (1080 - 48) / 3 = 344 dp.
        val windowWidthDp =
            (config.bounds.width.toFloat() - dpToPx(getConfig().bannerRemoveDp)) / config.density
        return BannerSize.anchoredAdaptive(context, windowWidthDp.toInt())
    }

    override fun loadAd(id: String) {
        adView = AdView(context).apply {
            adUnitId = id
            adSize = this@BannerAds.getAdSize()
            adListener = this@BannerAds.adListener
            setOnPaidEventListener { paidEvent -> BannerAds.onPaidEvent(this@BannerAds, paidEvent) }
            b(AdRequest.Builder().build())
        }
    }

    companion object {
        private fun onPaidEvent(bannerAds: BannerAds, paidEvent: PaidEventInfo) {
            // The paid event value becomes both loadTime and the timeout in milliseconds.
            bannerAds.loadTime = paidEvent.value
            bannerAds.setTimeoutMillis(bannerAds.loadTime)
        }
    }
}
