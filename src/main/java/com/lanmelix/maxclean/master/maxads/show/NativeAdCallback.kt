/*
 * Wraps a caller's AdsListener for one MaxNativeView. It logs each event under the MaxNative tag,
 * forwards it, and on click also hides the view.
 */
package com.lanmelix.maxclean.master.maxads.show

import android.view.View
import unnamed.AdLogger
import unnamed.AdsListener

class NativeAdCallback(val adsListener: AdsListener, val view:MaxNativeView): AdsListener {

    override fun onClick() {
        // hide the ad view once it has been clicked
        view.visibility = View.GONE
        // The view is already GONE when the caller hears of the click.
        adsListener.onClick()
        AdLogger.tag("MaxNative").log("onclick")
    }

    override fun onShow() {
        AdLogger.tag("MaxNative").log("onshow")
        adsListener.onShow()
    }

    override fun onClose() {
        AdLogger.tag("MaxNative").log("onclose")
        adsListener.onClose()
    }
}
