/*
 * Tests the network security check. A scan with location permission marks five rows and ends on a
 * result page, while a refused permission leaves every row unscanned. open points the internet
 * check at a local server and the DNS check at localhost, so each scan runs on this machine; extra
 * pairs override those settings. scan grants the permission, walks the success, interstitial and
 * result pages through Screens.next, and returns the rows with the result text. The last test
 * checks that DotProgressBar restarts its animator when attached again.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.ViewGroup
import com.lanmelix.maxclean.master.Screens
import com.lanmelix.maxclean.master.databinding.ActivityMaxNetworkSecurityBinding
import com.lanmelix.maxclean.master.databinding.ActivityMaxResultBinding
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import com.lanmelix.maxclean.master.ui.components.DotProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import unnamed.NetTestSettings
import unnamed.SecurityItem
import unnamed.localServer
import unnamed.url
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MaxNetworkSecurityActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Local server for the internet check; JUnit makes a new instance per test, so each test gets
     * its own server.
     */
    private val server = localServer(size = 0)

    @After
    fun stop() = server.stop(0)

    /** Opens the check with its addresses on this machine. */
    private fun open(vararg prefs: Pair<String, Any>) = Screens.start(
        Intent(app, MaxNetworkSecurityActivity::class.java), NetTestSettings.INTERNET_CHECK_URL to server.url(),
        NetTestSettings.DNS_CHECK_HOST to "localhost", NetTestSettings.DNS_CHECK_ADDRESS to "127.0.0.1", *prefs
    )

    private fun rows(page: android.app.Activity): List<SecurityItem> =
        (Screens.binding<ActivityMaxNetworkSecurityBinding>(page).maxSecurityList.adapter as MaxNetsecurityAdapter).listData

    /** Scans with the permission granted through to the result page; returns the rows and its text. */
    private fun scan(vararg prefs: Pair<String, Any>): Pair<List<SecurityItem>, String> {
        // Granted before the screen starts; the refused test shows that without the permission no
        // row is scanned.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val rows = rows(open(*prefs))
        assertTrue(Screens.next() is MaxSuccessActivity)
        assertTrue(Screens.next() is MaxShowHavePageAdsActivity)
        val result = Screens.binding<ActivityMaxResultBinding>(Screens.next() as MaxResultActivity)
        // Five checks: index 3 is the DNS check and index 4 the device count, as the tests below
        // read them.
        assertEquals(5, rows.size)
        assertTrue(rows.all { it.isScanned })
        return rows to result.tvResult.text.toString()
    }

    @Test
    fun grantedScanMarksTheFiveRowsAndEndsWithoutRisk() {
        // With no prefix set, the Wi-Fi address's own /24 is scanned.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.9")) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        val (rows, text) = scan()
        assertTrue(rows.all { it.isPassed })
        // The count follows the label; the assertion message shows the full description if parsing
        // fails or the count is 1 or less.
        assertTrue(rows[4].description, rows[4].description.removePrefix("Number of connected devices:").toInt() > 1)
        assertEquals("No network risk", text)
    }

    @Test
    fun hijackedDnsIsMarkedRiskyAndEndsWithTheRisk() {
        val (rows, text) = scan(NetTestSettings.DNS_CHECK_ADDRESS to "10.1.2.3", NetTestSettings.LAN_SCAN_PREFIX to "127.0.0.")
        assertEquals(listOf(true, true, true, false, true), rows.map { it.isPassed })
        assertTrue(text, text.startsWith("The network you are connected to is not secure"))
    }

    @Test
    fun refusedPermissionDoesNotScan() {
        val page = open()
        val request = shadowOf(page).lastRequestedPermission
        // Delivers the denial directly, then idles 10 s so any delayed work would already have
        // run.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(rows(page).none { it.isScanned })
        // A refusal keeps the screen open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun aRowSpinnerAttachedAgainSpinsAgain() {
        val content = Robolectric.buildActivity(android.app.Activity::class.java).setup().get().findViewById<ViewGroup>(android.R.id.content)
        val spinner = DotProgressBar(content.context)
        // The animator is private, so it is read by reflection to check whether it runs.
        val animator = DotProgressBar::class.java.getDeclaredField("animator").apply { isAccessible = true }.get(spinner) as ValueAnimator
        content.addView(spinner, 100, 100)
        // Laying it out at 100x100 gives the first size change; removing the view then stops the
        // animator.
        spinner.layout(0, 0, 100, 100)
        assertTrue(animator.isRunning)
        content.removeView(spinner)
        assertFalse(animator.isRunning)
        // Attached again at the same size, it gets no size change.
        content.addView(spinner, 100, 100)
        assertTrue(animator.isRunning)
    }
}
