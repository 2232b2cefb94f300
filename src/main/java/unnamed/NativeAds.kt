/*
 * Loads one native ad for an id. forNativeAd stores the ad and then notifies success. The
 * AdListener sends impression and click to adsController and reports a failed load.
 */
package unnamed

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.lanmelix.maxclean.master.maxads.config.Config

/**
 * A native ad request. Once loaded, data() is the ad for MaxNativeView to lay out; its impression
 * and click go to adsController.
 */
class NativeAds(
    context: Context,
    config: Config,
    requestRecordBean: RequestRecordBean
) : AdLoadRequest(context, config, requestRecordBean) {

    private lateinit var nativeAd: NativeAd

    /**
     * This throws until forNativeAd has stored the ad, so call it only after success is notified.
     */
    fun data(): NativeAd = nativeAd

    override fun loadAd(id: String) {
        com.google.android.gms.ads.AdLoader.Builder(context, id)
            .forNativeAd { ad ->
                nativeAd = ad
                notifySuccess()
            }
            .withAdListener(object : AdListener() {
                override fun onAdImpression() = adsController.reportShow()
                override fun onAdClicked() = adsController.reportClick()
                // A null error message is passed on as an empty string.
                override fun onAdFailedToLoad(error: LoadAdError) = notifyFailure(error.message.orEmpty())
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
