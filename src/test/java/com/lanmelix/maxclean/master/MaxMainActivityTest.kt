/*
 * Checks the home screen's routing. Each tile tapped must start its function's first screen with
 * the expected EXTRA_FUN_ENUM, and a start intent carrying that extra must forward straight on to
 * the named function. Starts are read from the application shadow's queue of started intents
 * rather than by opening the screens.
 */
package com.lanmelix.maxclean.master

import android.content.Intent
import com.lanmelix.maxclean.master.databinding.ActivityMaxMainBinding
import com.lanmelix.maxclean.master.ui.activity.MaxCleanActivity
import com.lanmelix.maxclean.master.ui.activity.MaxMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaxMainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun eachTileOpensItsFunctionsFirstScreen() {
        val tiles = Screens.binding<ActivityMaxMainBinding>(Screens.start(Intent(app, MaxMainActivity::class.java))).inContent
        val expected = listOf(
            tiles.mainClean to "MaxCleanActivity CLEAN",
            tiles.mainBoost to "MaxCleanActivity BOOST",
            tiles.mainBattery to "MaxAppScanActivity BATTERY_SAVER",
            tiles.mainCpu to "MaxAppScanActivity CPU_COOLER",
            tiles.mainToxicCat to "MaxNetworkSecurityActivity null",
            tiles.mainSmart to "MaxWifiSpeedTestActivity null",
            tiles.toolPlayButton to "MaxVpnActivity null",
            tiles.toolPaste to "MaxAppManagerActivity null",
            tiles.toolText to "MaxRateUsActivity null",
        )
        // Each expected string is the started class's short name plus its extra, or "null" when
        // the tile sends none. nextStartedActivity pops one intent per tap, so any extra start
        // would shift every later comparison.
        for ((tile, screen) in expected) {
            tile.performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(screen, opened.component!!.shortClassName.substringAfterLast('.') + " " + opened.getStringExtra("EXTRA_FUN_ENUM"))
        }
    }

    @Test
    fun aNotificationTapNamingCleanOpensTheJunkClean() {
        Screens.start(Intent(app, MaxMainActivity::class.java).putExtra("EXTRA_FUN_ENUM", "CLEAN"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MaxCleanActivity::class.java.name, opened.component!!.className)
        assertEquals("CLEAN", opened.getStringExtra("EXTRA_FUN_ENUM"))
    }
}
