/*
 * Loads an interstitial for one id. On success it stores the ad in presenter, sends impression,
 * click and dismissal to adsController as show, click and close reports, then notifies success. A
 * failed load notifies failure with the error's message.
 */
package unnamed

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanmelix.maxclean.master.maxads.config.Config

/**
 * An interstitial ("cp") request. Once loaded, presenter shows the ad; its show, click and close
 * go to adsController.
 */
class CpAdRequest(
    context: Context,
    config: Config,
    requestRecordBean: RequestRecordBean
) : AdLoadRequest(context, config, requestRecordBean) {

    /**
     * This is set only in onAdLoaded, so reading it before success has been notified throws.
     */
    lateinit var presenter: InterstitialAd

    override fun loadAd(id: String) {
        InterstitialAd.load(context, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                presenter = ad
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdImpression() = adsController.reportShow()
                    override fun onAdClicked() = adsController.reportClick()
                    override fun onAdDismissedFullScreenContent() = adsController.reportClose()
                }
                // This is called after presenter and its callbacks are in place, so a success
                // listener can show the ad right away.
                notifySuccess()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // orEmpty turns a null message into an empty string.
                notifyFailure(error.message.orEmpty())
            }
        })
    }
}
