/*
 * Fetches remote config through the shared manager, then idles the main looper so the completion
 * callback runs. After that it checks that the ads, dialog and VPN settings parse into their typed
 * objects with the expected values, and that vguide is enabled.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun theDefaultsXmlsThreeSettingsParseIntoTheirClassesAfterTheFetch() {
        val manager = RemoteConfigManager.getInstance()
        var updated = false
        manager.fetchConfig(RuntimeEnvironment.getApplication()) { updated = true }
        // Runs queued main-thread work, so a completion posted there has set updated before the
        // assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updated)

        val ads = manager.getAdsConfig()!!
        assertTrue(ads.ld.isTurn && ads.ld.unitid.isNotEmpty())
        assertTrue(ads.mulit_native.unitid.isNotEmpty())

        val dialog = manager.getDialogConfig()
        assertEquals(5400 * 1000L, dialog.rate.grand_TourMillSeconds)
        assertTrue(dialog.function.vpn)

        val servers = manager.getVpnConfigs()!!.servers
        assertTrue(servers.isSwitchX)
        // all is true for an empty list, so the isNotEmpty check is needed to prove at least one
        // address is present.
        assertTrue(servers.iplist.isNotEmpty() && servers.iplist.all { it.address == "127.0.0.1" })
        assertTrue(manager.isVguideEnabled())
    }
}
