/*
 * Drives the Wi-Fi speed test page under Robolectric. The first test starts the page with
 * NetTestSettings.SPEED_TEST_URL paired with a local HTTP server's address, then follows the pages
 * opened after the measurement in order. It checks the status line, the success page's extra, an
 * ad page and the tip on the result page. The second test removes the active network and expects a
 * dialog instead of a measurement.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.Screens
import com.lanmelix.maxclean.master.databinding.ActivityMaxResultBinding
import com.lanmelix.maxclean.master.databinding.ActivityMaxWifiSpeedTestBinding
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.NetTestSettings
import unnamed.localServer
import unnamed.url

@RunWith(RobolectricTestRunner::class)
class MaxWifiSpeedTestActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun measuresAgainstTheLocalServerAndEndsWithTheTipForThatSpeed() {
        val server = localServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val page = Screens.start(Intent(app, MaxWifiSpeedTestActivity::class.java), NetTestSettings.SPEED_TEST_URL to server.url())
        val test = Screens.binding<ActivityMaxWifiSpeedTestBinding>(page)
        // Each Screens.next call yields the following page in order: here the success page, then
        // the ad page, then the result page, as the asserts below expect.
        val success = Screens.next()
        // The server is stopped before any assert, so a failing assert does not leave it running.
        server.stop(0)
        // find rather than matches allows text around the match. The download figure must start
        // with a digit from 1 to 9: "Ping 12.3 ms  Download 5.2 MB/s" passes, while "Download 0.8
        // MB/s" does not.
        val ping = Regex("Ping (\\d+\\.\\d) ms  Download [1-9].*/s").find(test.statusTxt.text)
        // The status text is the failure message, so a mismatch shows what the page printed. A
        // ping of exactly "0.0" counts as a failure.
        assertTrue(test.statusTxt.text.toString(), ping != null && ping.groupValues[1] != "0.0")
        assertTrue(success is MaxSuccessActivity)
        // The default 0 makes a missing extra fail. Integer division means the value must be at
        // least 626000: 626000 / 1000 = 626 passes, but 625999 / 1000 = 625 fails.
        assertTrue(success.intent.getLongExtra("SPEED_TEST", 0) / 1000 > 625)
        assertTrue(Screens.next() is MaxShowHavePageAdsActivity)
        val result = Screens.binding<ActivityMaxResultBinding>(Screens.next() as MaxResultActivity)
        assertEquals("The internet is too fast, you can do whatever you want first", result.tvResult.text.toString())
    }

    @Test
    fun withoutAConnectionTheExitDialogShows() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the ConnectivityManager reports no connection when the page
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        Screens.start(Intent(app, MaxWifiSpeedTestActivity::class.java))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The cancel button shows that the latest dialog is the one built from a layout containing
        // btnCancel.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel))
    }
}
