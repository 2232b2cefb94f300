/*
 * Tests the VPN screen: server rows from the remote config defaults, selecting a row, the
 * consent-then-connect flow and its result page, hiding VPN from results when the remote switch is
 * off, and MaxVpnView stopping mid-animation. open builds the screen and idles the main looper for
 * 3 s so the list fills. tap sleeps 510 ms first to clear the repeated-click guard. Selection is
 * read from DataStore.profileId, which is -1 when nothing is selected. restoreDefaults reloads the
 * defaults because one test edits them in place.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.shadowsocks.preference.DataStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanmelix.maxclean.master.R
import androidx.recyclerview.widget.RecyclerView
import com.lanmelix.maxclean.master.vpn.VpnNodeAdapter
import com.lanmelix.maxclean.master.vpn.view.MaxVpnView
import com.lanmelix.maxclean.master.vpn.view.VpnState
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService
import unnamed.VpnViewStateListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MaxVpnActivityTest {
    private fun open() = Robolectric.buildActivity(MaxVpnActivity::class.java).setup().get().also { idle() }

    /**
     * Advances the main looper by three simulated seconds, so posted work and animations up to
     * that long complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    // A second click on the same view within 500 ms is dropped.
    private fun tap(view: View) {
        Thread.sleep(510)
        view.performClick()
        idle()
    }

    // The round button takes the screen's height, so the list is given room of its own.
    private fun firstRow(activity: MaxVpnActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.rvServers)
        val size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 800, 800)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Gathers the text of every TextView under view, depth first, so a label can be found anywhere
     * on a page.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @After
    fun restoreDefaults() {
        // One test rewrites the defaults map; setting the XML defaults again puts them back for
        // later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @Test
    fun listsOneRowPerServerAndPort() {
        // Rows come from the remote config defaults, since no fetch runs here.
        val adapter = open().findViewById<RecyclerView>(R.id.rvServers).adapter as VpnNodeAdapter
        // The defaults hold US and UK; each has three ports.
        assertEquals(listOf("US 1", "US 2", "US 3", "UK 1", "UK 2", "UK 3"), adapter.listData.map { it.name })
    }

    @Test
    fun tappingARowSelectsItAndTappingAgainClearsIt() {
        val activity = open()
        val profile = (activity.findViewById<RecyclerView>(R.id.rvServers).adapter as VpnNodeAdapter).listData[0]
        tap(firstRow(activity))
        // Selecting stores the row's profile id and shows its quick mark; a second tap resets the
        // id to -1 and hides the mark.
        assertEquals(profile.id, DataStore.profileId)
        assertEquals(View.VISIBLE, firstRow(activity).findViewById<View>(R.id.im_quick).visibility)
        tap(firstRow(activity))
        assertEquals(-1L, DataStore.profileId)
        assertEquals(View.GONE, firstRow(activity).findViewById<View>(R.id.im_quick).visibility)
    }

    @Test
    fun connectAsksConsentThenConnectsAndDisconnectStops() {
        val activity = open()
        tap(firstRow(activity))
        val vpnCore = activity.findViewById<MaxVpnView>(R.id.vpnCore)
        // A non-null prepare intent means consent is still needed, so the view enters GRANT and
        // the consent screen is started for a result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        tap(vpnCore)
        assertEquals(VpnState.GRANT, vpnCore.currentState)
        val consent = shadowOf(activity).nextStartedActivityForResult
        // Cleared before the result arrives, so a later prepare reports that no consent is needed.
        ShadowVpnService.setPrepareResult(null)
        Thread.sleep(510)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(VpnState.CONNECT, vpnCore.currentState)
        assertTrue(MaxVpnActivity.isConnected())
        // Connecting opens the success page with function "VPN" and VPN_IS_GRANTED set to true.
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(MaxSuccessActivity::class.java.name, success.component!!.className)
        assertEquals("VPN", success.getStringExtra("EXTRA_FUN_ENUM"))
        assertTrue(success.getBooleanExtra("VPN_IS_GRANTED", false))
        // The success page forwards these extras to the result page.
        val result = Robolectric.buildActivity(
            MaxResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MaxResultActivity::class.java).putExtras(success)
        ).setup().get()
        assertTrue("Connect Success" in texts(result.window.decorView))

        // Tapping while connected stops the VPN; the next success start must carry VPN_IS_GRANTED
        // false, and the default of true makes a missing extra fail.
        tap(vpnCore)
        assertEquals(VpnState.STOP, vpnCore.currentState)
        assertFalse(MaxVpnActivity.isConnected())
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("VPN_IS_GRANTED", true))
    }

    @Test
    fun resultPageOffersNoVpnWithTheRemoteSwitchOff() {
        val config = FirebaseRemoteConfig.getInstance()
        // Edits the private defaults map so the switch flag inside the max_servers JSON reads
        // false, with no fetch.
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(config) as MutableMap<String, String>
        defaults["max_servers"] = defaults["max_servers"]!!.replace("\"switch\":true", "\"switch\":false")
        // The switch is read from that JSON value.
        assertFalse(MaxVpnActivity.isSwitchEnabled())
        val result = Robolectric.buildActivity(
            MaxResultActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MaxResultActivity::class.java)
                .putExtra("EXTRA_FUN_ENUM", "CLEAN")
        ).setup().get()
        val items = (result.findViewById<RecyclerView>(R.id.recyclerView).adapter as ResultAdapter).listData
        // With the switch off, the CLEAN result list offers no VPN item.
        assertFalse(items.any { it.title == "VPN" })
    }

    @Test
    fun stopWhileTheConnectCirclesGrowEndsStoppedWithoutReportingConnected() {
        val view = MaxVpnView(RuntimeEnvironment.getApplication())
        val reported = mutableListOf<String>()
        view.setVpnViewStateListener(object : VpnViewStateListener {
            override fun onStop() { reported += "stop" }
            override fun onStopping() {}
            override fun onConnecting() {}
            override fun onConnected() { reported += "connected" }
            override fun onPermissionGranted() {}
        })
        // Frames come only as the clock moves on: the arc fills in 500 ms, then the circles grow for 1000 ms.
        ShadowChoreographer.setPaused(true)
        view.setState(VpnState.CONNECTING)
        view.setState(VpnState.CONNECT)
        val frames = { ms: Int -> repeat(ms / 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) } }
        // At 700 ms the 500 ms arc has filled and the circles are 200 ms into their 1000 ms growth
        // when STOP arrives.
        frames(700)
        view.setState(VpnState.STOP)
        // Another 3000 ms lets any leftover animation end; only onStop may have fired, never
        // onConnected.
        frames(3000)
        assertEquals(VpnState.STOP, view.currentState)
        assertEquals(listOf("stop"), reported)
    }
}
