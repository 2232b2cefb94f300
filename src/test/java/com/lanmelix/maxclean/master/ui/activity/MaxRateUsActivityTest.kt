/*
 * Tests where the rate button sends the user: the store's market: page when something handles
 * market: links, otherwise the https store page. handler registers an activity with a VIEW filter
 * for one scheme. rate starts the screen with activity checks on, clicks the button and returns
 * the started intent, so only intents that a registered activity resolves are recorded.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaxRateUsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test; close pauses, stops and destroys it after rate has set it up.
     */
    private val controller = Robolectric.buildActivity(MaxRateUsActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /** Lets [scheme] view intents resolve to an activity of [pkg]. */
    private fun handler(pkg: String, scheme: String) {
        val component = ComponentName(pkg, "$pkg.View")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    private fun rate(): Intent {
        // With checks on, starting an intent that nothing resolves throws instead of being
        // recorded.
        shadowOf(app).checkActivities(true)
        val activity = controller.setup().get()
        activity.findViewById<android.view.View>(com.lanmelix.maxclean.master.R.id.max_rateus_btn).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun rateOpensTheStorePage() {
        handler("com.android.vending", "market")
        handler("com.browser", "https")
        // Both handlers are registered, and the market link is the one chosen.
        assertEquals("market://details?id=${app.packageName}", rate().dataString)
    }

    @Test
    fun withoutAStoreTheWebPageOpens() {
        // Only the browser is registered, so the market intent would not resolve and the https
        // page opens.
        handler("com.browser", "https")
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", rate().dataString)
    }
}
