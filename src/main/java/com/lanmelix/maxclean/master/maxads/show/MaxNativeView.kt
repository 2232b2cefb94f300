/*
 * Puts a NativeAds object into one of four inflated layouts inside this FrameLayout, and routes
 * its callbacks through a NativeAdCallback. showAd first installs the callback, then picks a bind
 * method by style string. Each bind method does the same things in order. It inflates its binding
 * attached to this view and registers the asset views with the layout's ad view. It then fills the
 * headline, media where the layout has it, body, icon and call-to-action, and hands the ad data to
 * the ad view. Last, it turns off clicks on the container and the text and icon views. Each call
 * adds a new child layout and removes no existing children.
 */
package com.lanmelix.maxclean.master.maxads.show

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lanmelix.maxclean.master.databinding.AdsMaxNativeBinding
import com.lanmelix.maxclean.master.databinding.AdsMaxNativeLrBinding
import com.lanmelix.maxclean.master.databinding.AdsMaxNativeNoMediaBinding
import com.lanmelix.maxclean.master.databinding.AdsMaxNativeTbBinding
import unnamed.AdsListener
import unnamed.NativeAds

class MaxNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):FrameLayout(context, attrs, defStyleAttr) {


    /**
     * The listener is set before any layout is bound, so the wrapper that hides this view on click
     * is already in place when the ad reaches its view.
     */
    fun showAd(type:String, ads:NativeAds, adsListener: AdsListener) {
        ads.setListener(NativeAdCallback(adsListener, this))
        when(type){
            "style1" -> bindStyle1(ads)
            "style2" -> bindStyle2(ads)
            "style3" -> bindStyle3(ads)
            "style4" -> bindStyle4(ads)
            else -> {
                // Matching is exact and case-sensitive, so "Style2", "style5" or an empty string
                // all get the style1 layout.
                bindStyle1(ads)
            }
        }
    }

    /**
     * Its layout holder is named adView, while the other three bindings call it nativeAdView;
     * otherwise the steps match bindStyle3 and bindStyle4.
     */
    fun bindStyle1(ads: NativeAds) {
        val adData = ads.data()
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout at
        // once.
        val binding = AdsMaxNativeBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {
            // Registration comes before any asset is filled, because the reads below go through
            // adView.headlineView, bodyView, iconView and callToActionView and depend on these
            // views being set.
            adView.setHeadlineView(adHeadline)
            adView.setBodyView(adBody)
            adView.setIconView(adIcon)
            adView.setCallToActionView(adCallToAction)
            adView.setMediaView(mediaView)

            (adView.headlineView as? TextView)?.text = adData.headline

            val mediaContent = adData.mediaContent
            // When mediaContent is null the media view is registered but left without content.
            if (mediaContent != null) {
                adView.mediaView?.setMediaContent(mediaContent)
            }

            // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when
            // the body is null. The icon and call-to-action checks below follow the same rule.
            if (adData.body == null) {
                // Only null hides the slot; an empty body string is not null, so the view stays
                // VISIBLE with blank text.
                adView.bodyView?.visibility = INVISIBLE
            } else {
                adView.bodyView?.visibility = VISIBLE
                (adView.bodyView as? TextView)?.text = adData.body
            }
            if (adData.icon == null) {
                adView.iconView?.visibility = INVISIBLE
            } else {
                adView.iconView?.visibility = VISIBLE
                (adView.iconView as ImageView).setImageDrawable(
                    adData.icon?.drawable
                )
            }
            // When the call-to-action view is not an AppCompatButton, visibility is still set but
            // the safe cast below sets no text.
            if (adData.callToAction == null) {
                adView.callToActionView?.visibility = INVISIBLE
            } else {
                adView.callToActionView?.visibility = VISIBLE
                (adView.callToActionView as? AppCompatButton)?.text = adData.callToAction
            }
            // Handed over only after every registered view holds its content and visibility.
            adView.setNativeAd(adData)

            // Clicks are turned off on the container, icon, body and headline only. The
            // call-to-action and media views are left as their layout defines them.
            adView.isClickable = false
            adView.iconView?.isClickable = false
            adView.bodyView?.isClickable = false
            adView.headlineView?.isClickable = false
        }
    }

    //nomedia
    fun bindStyle2(ads: NativeAds) {
        val adData = ads.data()
        // This layout has no media view, so neither setMediaView nor mediaContent is used here.
        val binding = AdsMaxNativeNoMediaBinding.inflate(LayoutInflater.from(context), this, true)

        // Same sequence as bindStyle1, minus the media step; the holder here is nativeAdView.
        binding.apply {
            nativeAdView.setHeadlineView(headline)
            nativeAdView.setBodyView(body)
            nativeAdView.setIconView(icon)
            nativeAdView.setCallToActionView(callToAction)

            (nativeAdView.headlineView as? TextView)?.text = adData.headline

            // INVISIBLE rather than GONE keeps the space, so the row keeps its shape when the body
            // is null.
            if (adData.body == null) {
                nativeAdView.bodyView?.visibility = INVISIBLE
            } else {
                nativeAdView.bodyView?.visibility = VISIBLE
                (nativeAdView.bodyView as? TextView)?.text = adData.body
            }
            if (adData.icon == null) {
                nativeAdView.iconView?.visibility = INVISIBLE
            } else {
                // The as? cast means an icon view of another type keeps no drawable instead of
                // throwing as in style1.
                nativeAdView.iconView?.visibility = VISIBLE
                (nativeAdView.iconView as? ImageView)?.setImageDrawable(
                    adData.icon?.drawable
                )
            }
            if (adData.callToAction == null) {
                nativeAdView.callToActionView?.visibility = INVISIBLE
            } else {
                nativeAdView.callToActionView?.visibility = VISIBLE
                (nativeAdView.callToActionView as? AppCompatButton)?.text = adData.callToAction
            }
            nativeAdView.setNativeAd(adData)
            // Same click rule as style1: only the call-to-action keeps its layout's clickability.
            nativeAdView.isClickable = false
            nativeAdView.iconView?.isClickable = false
            nativeAdView.bodyView?.isClickable = false
            nativeAdView.headlineView?.isClickable = false
        }
    }

    //l + r
    fun bindStyle3(ads: NativeAds) {
        // Same steps and order as bindStyle1, but inflating AdsMaxNativeLrBinding and using as?
        // for the icon.
        val adData = ads.data()
        val binding = AdsMaxNativeLrBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {
            nativeAdView.setHeadlineView(headline)
            nativeAdView.setBodyView(body)
            nativeAdView.setIconView(icon)
            nativeAdView.setCallToActionView(callToAction)
            nativeAdView.setMediaView(mediaView)

            (nativeAdView.headlineView as? TextView)?.text = adData.headline

            val mediaContent = adData.mediaContent
            if (mediaContent != null) {
                nativeAdView.mediaView?.setMediaContent(mediaContent)
            }

            if (adData.body == null) {
                nativeAdView.bodyView?.visibility = INVISIBLE
            } else {
                nativeAdView.bodyView?.visibility = VISIBLE
                (nativeAdView.bodyView as? TextView)?.text = adData.body
            }
            if (adData.icon == null) {
                nativeAdView.iconView?.visibility = INVISIBLE
            } else {
                nativeAdView.iconView?.visibility = VISIBLE
                (nativeAdView.iconView as? ImageView)?.setImageDrawable(
                    adData.icon?.drawable
                )
            }
            if (adData.callToAction == null) {
                nativeAdView.callToActionView?.visibility = INVISIBLE
            } else {
                nativeAdView.callToActionView?.visibility = VISIBLE
                (nativeAdView.callToActionView as? AppCompatButton)?.text = adData.callToAction
            }
            nativeAdView.setNativeAd(adData)
            nativeAdView.isClickable = false
            nativeAdView.iconView?.isClickable = false
            nativeAdView.bodyView?.isClickable = false
            nativeAdView.headlineView?.isClickable = false
        }
    }

    //t + b
    fun bindStyle4(ads: NativeAds) {
        // Identical to bindStyle3 except that it inflates AdsMaxNativeTbBinding. A change to the
        // shared steps has to be repeated in all four bind methods.
        val adData = ads.data()
        val binding = AdsMaxNativeTbBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {
            nativeAdView.setHeadlineView(headline)
            nativeAdView.setBodyView(body)
            nativeAdView.setIconView(icon)
            nativeAdView.setCallToActionView(callToAction)
            nativeAdView.setMediaView(mediaView)

            (nativeAdView.headlineView as? TextView)?.text = adData.headline

            val mediaContent = adData.mediaContent
            if (mediaContent != null) {
                nativeAdView.mediaView?.setMediaContent(mediaContent)
            }

            // As in the other styles, a null body hides the slot, while an empty string stays
            // visible.
            if (adData.body == null) {
                nativeAdView.bodyView?.visibility = INVISIBLE
            } else {
                nativeAdView.bodyView?.visibility = VISIBLE
                (nativeAdView.bodyView as? TextView)?.text = adData.body
            }
            if (adData.icon == null) {
                nativeAdView.iconView?.visibility = INVISIBLE
            } else {
                nativeAdView.iconView?.visibility = VISIBLE
                (nativeAdView.iconView as? ImageView)?.setImageDrawable(
                    adData.icon?.drawable
                )
            }
            if (adData.callToAction == null) {
                nativeAdView.callToActionView?.visibility = INVISIBLE
            } else {
                nativeAdView.callToActionView?.visibility = VISIBLE
                (nativeAdView.callToActionView as? AppCompatButton)?.text = adData.callToAction
            }
            nativeAdView.setNativeAd(adData)
            nativeAdView.isClickable = false
            nativeAdView.iconView?.isClickable = false
            nativeAdView.bodyView?.isClickable = false
            nativeAdView.headlineView?.isClickable = false
        }
    }
}
