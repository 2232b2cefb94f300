/*
 * Turns a loaded ad request into something on screen, based on its configured type. OPEN and CP
 * types are full-screen: the model and close callback go into static setters on
 * MaxShowHavePageAdsActivity, and then that activity is opened. BANNER and NATIVE types are placed
 * in a caller's container. Both paths first log a show event chosen by the request's tag. The two
 * nested listeners wrap the caller's AdsListener so that a click empties the container before the
 * click is passed on.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.lanmelix.maxclean.master.maxads.config.ConfigAdsType
import com.lanmelix.maxclean.master.maxads.show.MaxNativeView
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity

class AdResult(@JvmField val adsModel: AdLoadRequest) {

    /**
     * A tag outside the four listed logs nothing; for example, tag "LD_no_cache" logs
     * "ld_nocache_showSuc".
     */
    fun logShowSuccess(ctx: Context) {
        when (adsModel.tag) {
            "LD_have_cache" -> EventReporter.logEvent(ctx, "ld_hascache_showSuc")
            "LD_no_cache" -> EventReporter.logEvent(ctx, "ld_nocache_showSuc")
            "LD_out_cache" -> EventReporter.logEvent(ctx, "ld_outcache_showSuc")
            "fourads_times" -> EventReporter.logEvent(ctx, "fouradsUse_times")
        }
    }

    /**
     * Any type other than OPEN or CP returns without logging, without navigating and without ever
     * calling callBack.
     */
    fun showAds(
        content: Activity,
        getNewNow: Boolean,
        callBack: () -> Unit
    ) {
        val config = adsModel.config
        if (config.adsType == ConfigAdsType.OPEN || config.adsType == ConfigAdsType.CP) {
            logShowSuccess(content)
            // The model and callback are stored statically before navigation so the new activity
            // can read them once it starts; SHOW_GET_NEW carries getNewNow to it.
            MaxShowHavePageAdsActivity.setAdsModel(adsModel)
            MaxShowHavePageAdsActivity.setOnCloseCallback(callBack)
            val bundle = Bundle()
            bundle.putBoolean("SHOW_GET_NEW", getNewNow)
            ActivityNavigator.navigate(content, MaxShowHavePageAdsActivity::class.java, bundle)
        }
    }

    /**
     * Any type other than BANNER or NATIVE leaves the container untouched and never notifies
     * adsListener.
     */
    fun showBannerOrNative(
        content: Context,
        view: ViewGroup,
        adsListener: AdsListener
    ) {
        val config = adsModel.config
        if (config.adsType == ConfigAdsType.BANNER || config.adsType == ConfigAdsType.NATIVE) {
            logShowSuccess(content)
            // The container is made visible and emptied first, so it only ever holds the ad view
            // added below.
            view.visibility = View.VISIBLE
            view.removeAllViews()
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            when (config.adsType) {
                ConfigAdsType.BANNER -> {
                    // This relies on every BANNER model being a BannerAds; any other subclass
                    // would throw ClassCastException here.
                    val bannerAds = adsModel as BannerAds
                    val bannerView = bannerAds.getAdView()
                    // An AdView can have only one parent, so a view still attached from an earlier
                    // show is detached by clearing every child of its old parent.
                    if (bannerView.parent != null && bannerView.parent is ViewGroup) {
                        (bannerView.parent as ViewGroup).removeAllViews()
                    }
                    // The visibility captured here is the VISIBLE set above, so a click leaves
                    // the container VISIBLE.
                    bannerAds.setListener(
                        ClearViewAdsListener(adsListener, view, view.visibility)
                    )
                    view.visibility = View.VISIBLE
                    view.addView(bannerView, layoutParams)
                }

                else -> {
                    val nativeAdView = MaxNativeView(content)
                    val nativeAds = adsModel as NativeAds
                    // This is the VISIBLE set above, so a click on a native ad also leaves the
                    // container visible.
                    val visibility = view.visibility
                    // The container's tag selects the native layout style, and an untagged
                    // container falls back to "style1".
                    val style = view.tag?.toString() ?: "style1"
                    nativeAdView.showAd(
                        style,
                        nativeAds,
                        ClearViewNativeListener(adsListener, view, visibility)
                    )
                    view.visibility = View.VISIBLE
                    view.addView(nativeAdView, layoutParams)
                }
            }
        }
    }

    /**
     * On a click, empties the container, restores the captured visibility, then forwards the
     * call. Show and close are forwarded unchanged.
     */
    class ClearViewAdsListener(
        private val adsListener: AdsListener,
        private val view: ViewGroup,
        private val visibility: Int,
    ) : AdsListener {
        override fun onClick() {
            view.removeAllViews()
            view.visibility = visibility
            adsListener.onClick()
        }

        override fun onShow() = adsListener.onShow()
        override fun onClose() = adsListener.onClose()
    }

    /**
     * Behaves exactly like ClearViewAdsListener and is the one used for native ads.
     */
    class ClearViewNativeListener(
        private val adsListener: AdsListener,
        private val view: ViewGroup,
        private val visibility: Int,
    ) : AdsListener {
        override fun onClick() {
            view.removeAllViews()
            view.visibility = visibility
            adsListener.onClick()
        }

        override fun onShow() = adsListener.onShow()
        override fun onClose() = adsListener.onClose()
    }
}
