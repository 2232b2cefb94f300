/*
 * Exercises AdCacheManager's load, fetch and show path for three placements. The load helper turns
 * the listener outcome into a string. "LD" is fetched from the cache and shown through
 * MaxShowHavePageAdsActivity until its close callback fires. "mulit-native" is rendered into a
 * container. "mulitIN-inter" is refused once its recorded shows reach the configured maximum.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.maxads.show.MaxNativeView
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdCacheManagerTest {
    private val manager = AdCacheManager.getInstance()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun load(name: String): String {
        // "none" remains if neither listener method has run by the time the looper is idle.
        var outcome = "none"
        manager.requestAd(activity, name, listener = object : AdLoadListener {
            override fun onSuccess() { outcome = "loaded" }
            // The failure text becomes the outcome, for example "mulitIN-inter is limit" in the
            // last test.
            override fun onFailure(error: String) { outcome = error }
        })
        // Runs work queued on the main thread, so a callback posted there has run before outcome
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    @Test
    fun splashLdLoadsAndShowsOnTheAdPageUntilItCloses() {
        assertEquals("loaded", load("LD"))
        var closed = false
        manager.fetchCached(activity, "LD")!!.showAds(activity, false) { closed = true }
        // After a fetch and show, the same placement yields null, so the shown ad is not handed
        // out again.
        assertNull(manager.fetchCached(activity, "LD"))

        // Builds the ad page from the intent the show started, and runs it through its lifecycle
        // to resumed.
        val page = Robolectric.buildActivity(MaxShowHavePageAdsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // After the page's queued work runs, the close callback must have fired and the page must
        // be finishing.
        assertTrue(closed)
        assertTrue(page.get().isFinishing)
    }

    @Test
    fun resultPagesNativeAdLoadsIntoAMaxNativeView() {
        assertEquals("loaded", load("mulit-native"))
        val container = FrameLayout(activity)
        var shown = false
        manager.fetchCached(activity, "mulit-native")!!.showBannerOrNative(activity, container, object : AdsListener {
            override fun onShow() { shown = true }
            override fun onClick() {}
            override fun onClose() {}
        })
        // The native ad is nested two levels deep: the container holds a MaxNativeView, whose
        // first child is the NativeAdView.
        val nativeView = container.getChildAt(0) as MaxNativeView
        val adView = nativeView.getChildAt(0) as NativeAdView
        assertNotNull(adView.nativeAd)
        // Comparing pairs checks that the headline and body views are bound to the expected layout
        // ids in one assert.
        assertEquals(R.id.ad_headline to R.id.ad_body, adView.headlineView!!.id to adView.bodyView!!.id)
        assertTrue(shown)
    }

    @Test
    fun aPlacementPastItsMaxShowsIsRefused() {
        val config = AdConfigLoader.loadConfig(activity, "mulitIN-inter")!!
        // Records exactly maxShows shows, so the count reaches the placement's limit before
        // loading.
        repeat(config.maxShows) { AdLimiter.recordShow(activity, config) }
        assertEquals("mulitIN-inter is limit", load("mulitIN-inter"))
    }
}
