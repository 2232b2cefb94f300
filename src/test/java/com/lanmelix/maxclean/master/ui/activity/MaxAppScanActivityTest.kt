package com.lanmelix.maxclean.master.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanmelix.maxclean.master.Screens
import com.lanmelix.maxclean.master.databinding.ActivityMaxMainBinding
import com.lanmelix.maxclean.master.databinding.ActivityMaxResultBinding
import com.lanmelix.maxclean.master.databinding.IncludeMaxMainContentBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import unnamed.AdCacheManager
import unnamed.FunUsageTracker
import unnamed.PrefsManager

@RunWith(RobolectricTestRunner::class)
class MaxAppScanActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Taps the main screen's tile and follows scan, saving animation, success and interstitial
     * pages to the result page: its header names the function, which its suggestions leave out
     * until 15 minutes have passed.
     */
    private fun runFromMain(tile: (IncludeMaxMainContentBinding) -> View, function: FunEnum, name: String) {
        val main = Screens.start(Intent(app, MaxMainActivity::class.java))
        tile(Screens.binding<ActivityMaxMainBinding>(main).inContent).performClick()
        val scan = Robolectric.buildActivity(MaxAppScanActivity::class.java, Screens.nextIntent()).setup()
        assertEquals(listOf(function.name), ShadowLog.getLogsForTag("FUN_ENTER").map { it.msg })
        var next = Screens.nextIntent()
        // Once an earlier run has cached the mulitIN-inter interstitial, it shows before the scan.
        if (next.component!!.className == MaxShowHavePageAdsActivity::class.java.name) {
            val ad = Robolectric.buildActivity(MaxShowHavePageAdsActivity::class.java, next).setup()
            scan.pause()
            Screens.waitFor { ad.get().isFinishing.takeIf { it } }
            ad.pause().stop().destroy()
            scan.resume()
            next = Screens.nextIntent()
        }
        scan.pause().stop().destroy()
        assertTrue(Screens.open(next) is MaxForceKillAppActivity)
        val success = Screens.next()
        assertTrue(success is MaxSuccessActivity)
        assertEquals(function.name, success.intent.getStringExtra("EXTRA_FUN_ENUM"))
        assertTrue(Screens.next() is MaxShowHavePageAdsActivity)
        val result = Screens.binding<ActivityMaxResultBinding>(Screens.next() as MaxResultActivity)
        assertEquals(name, result.tvTitle.text.toString())
        assertFalse(name in (result.recyclerView.adapter as ResultAdapter).listData.map { it.title })
        assertFalse(FunUsageTracker.shouldRun(app, function))
        // The record made 15 minutes ago no longer holds it back.
        PrefsManager.getInstance(app).run { put("FUN_${function.name}", getValue("FUN_${function.name}", 0L) - 900_000L) }
        assertTrue(FunUsageTracker.shouldRun(app, function))
    }

    @Test
    fun batterySaverFromMainEndsOnItsResultPage() = runFromMain({ it.mainBattery }, FunEnum.BATTERY_SAVER, "Battery Saver")

    @Test
    fun cpuCoolerFromMainEndsOnItsResultPage() = runFromMain({ it.mainCpu }, FunEnum.CPU_COOLER, "CPU Cooler")

    @Test
    fun aResultDeferredWhileTheSuccessPageWasHiddenRunsOnlyOnce() {
        Screens.reset()
        // Frames come only as the clock moves on, so the animation waits for the steps below.
        ShadowChoreographer.setPaused(true)
        val success = Robolectric.buildActivity(MaxSuccessActivity::class.java, Intent(app, MaxSuccessActivity::class.java).putExtra("EXTRA_FUN_ENUM", FunEnum.CLEAN.name)).setup()
        AdCacheManager.getInstance().requestAd(success.get(), "mulit-inter")
        // The completion animation ends while the page is hidden; the interstitial shows on return.
        success.pause()
        repeat(500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertNull(shadowOf(app).nextStartedActivity)
        success.resume()
        assertEquals(MaxShowHavePageAdsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Coming back from the interstitial starts nothing more.
        success.pause().resume()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
