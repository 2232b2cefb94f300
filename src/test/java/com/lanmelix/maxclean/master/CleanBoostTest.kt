/*
 * Drives the clean and boost functions end to end under Robolectric, using Screens to open each
 * screen the app starts and to read its binding. The clean tests place one sized file per junk
 * category under CacheCleaner's storage root and grant or refuse the all-files storage app-op. One
 * then waits on the scan list and taps through the animation, success and interstitial pages to
 * the result page; the other refuses access and checks that no file was deleted. The boost test
 * installs two apps, deselects one, and reads which package the shadow ActivityManager last saw
 * killed.
 */
package com.lanmelix.maxclean.master

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import com.lanmelix.maxclean.master.databinding.ActivityMaxCleanBinding
import com.lanmelix.maxclean.master.databinding.ActivityMaxResultBinding
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import com.lanmelix.maxclean.master.ui.activity.BoostAdapter
import com.lanmelix.maxclean.master.ui.activity.CleanAdapter
import com.lanmelix.maxclean.master.ui.activity.MaxBoostAnimationActivity
import com.lanmelix.maxclean.master.ui.activity.MaxCleanActivity
import com.lanmelix.maxclean.master.ui.activity.MaxResultActivity
import com.lanmelix.maxclean.master.ui.activity.MaxSuccessActivity
import com.lanmelix.maxclean.master.ui.activity.ResultAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.CacheCleaner

@RunWith(RobolectricTestRunner::class)
class CleanBoostTest {
    /**
     * A getter rather than a stored value, because Robolectric builds a fresh application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val root = CacheCleaner.ANDROID_EXTERNAL_STORAGE_FILE

    /** One file per junk category, size by name; no random entries (the last were made a minute ago). */
    private fun placeJunk(): Map<String, File> {
        // Wiping the root first means the category sizes compared later count only the files
        // placed here.
        root.deleteRecursively()
        val files = mapOf(
            "Cache" to File(root, "Android/data/com.demo.game/cache/tiles.bin"),
            "Ad junks" to File(root, "banner.ads"),
            "Log files" to File(root, "crash.log"),
            "Apks" to File(root, "Download/old.apk"),
            "Others" to File(root, "upload.temp"),
        )
        // Sizes follow the map's order: Cache 1000 bytes, Ad junks 2000, Log files 3000, Apks
        // 4000, Others 5000. Each category's total is distinct, so two categories swapped fail the
        // map compare.
        files.values.forEachIndexed { i, f -> f.parentFile!!.mkdirs(); f.writeBytes(ByteArray(1000 * (i + 1))) }
        Screens.reset("LAST_MAX_RANDOM_TIME" to System.currentTimeMillis() - 60_000)
        return files
    }

    /**
     * The storage state under test is the MANAGE_EXTERNAL_STORAGE app-op for this uid and package:
     * MODE_ALLOWED lets the scan run, while MODE_ERRORED makes the page ask for access.
     */
    private fun allowStorage(mode: Int) {
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    /** From the clean or boost page's button through the animation, success and interstitial pages. */
    private fun runToResult(page: Activity): ActivityMaxResultBinding {
        // The boost page is read through the clean page's binding type too. tapUntilNext keeps
        // tapping while the page is still busy scanning.
        assertTrue(Screens.tapUntilNext(Screens.binding<ActivityMaxCleanBinding>(page).cleanButton) is MaxBoostAnimationActivity)
        assertTrue(Screens.next() is MaxSuccessActivity)
        assertTrue(Screens.next() is MaxShowHavePageAdsActivity)
        return Screens.binding(Screens.next() as MaxResultActivity)
    }

    private fun offered(result: ActivityMaxResultBinding) = (result.recyclerView.adapter as ResultAdapter).listData.map { it.title }

    @Test
    fun cleanListsTheJunkByCategoryDeletesItAndIsNotOfferedAgain() {
        val files = placeJunk()
        allowStorage(AppOpsManager.MODE_ALLOWED)
        MaxCleanActivity.startClean(app)
        val page = Screens.next()
        val list = Screens.binding<ActivityMaxCleanBinding>(page).recyclerView.adapter as CleanAdapter
        // takeIf turns a list that is short or still scanning into null, so waitFor keeps idling
        // the looper until all five categories are final.
        Screens.waitFor { list.listData.takeIf { items -> items.size == 5 && items.none { it.isScanning } } }
        // Each category must report exactly the bytes of its one file, e.g. "Apks" to 4000.
        assertEquals(files.mapValues { it.value.length() }, list.listData.associate { it.title to it.size })

        val result = runToResult(page)
        assertTrue(files.values.none { it.exists() })
        assertEquals("Free of extra junk", result.tvResult.text.toString())
        assertFalse("Clean" in offered(result))
        assertTrue("Boost" in offered(result))
    }

    @Test
    fun refusedStorageLeavesTheFilesAlone() {
        val files = placeJunk()
        allowStorage(AppOpsManager.MODE_ERRORED)
        MaxCleanActivity.startClean(app)
        val page = Screens.next()
        // With the app-op errored, the page starts an activity for result to ask for access.
        val asked = Screens.waitFor { shadowOf(page).nextStartedActivityForResult }
        // The same start is also queued on the application; taking it off lets the next
        // Screens.next() return the screen started after the refusal.
        shadowOf(app).nextStartedActivity
        // A cancelled result stands for the user declining. The page still moves on to the
        // animation, but deletes nothing.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertTrue(Screens.next() is MaxBoostAnimationActivity)
        assertTrue(files.values.all { it.exists() })
    }

    @Test
    fun boostListsTheAppsAndKillsOnlyTheSelectedOnes() {
        // No junk is placed here, so reset is called directly to empty the prefs store.
        Screens.reset()
        Screens.installApp("com.demo.chat", 1_000_000)
        Screens.installApp("com.demo.maps", 2_000_000)
        MaxCleanActivity.startBoost(app)
        val page = Screens.next()
        val list = Screens.binding<ActivityMaxCleanBinding>(page).recyclerView
        // Waits until the app list has both installed packages.
        Screens.waitFor { (list.adapter as BoostAdapter).listData.takeIf { it.size == 2 } }
        assertEquals(listOf("com.demo.chat", "com.demo.maps"), (list.adapter as BoostAdapter).listData.map { it.packageName })
        // The second app is left out; it would be killed last.
        Screens.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.also { it.performClick() }?.takeIf { _ -> !(list.adapter as BoostAdapter).listData[1].isSelected } }

        // Before this point, the row tap is repeated until the second item reads unselected, since
        // its view holder exists only after the list has laid out.
        val result = runToResult(page)
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The shadow keeps only the last package passed to killBackgroundProcesses, so seeing
        // com.demo.chat shows the deselected maps app was not killed after it.
        assertEquals("com.demo.chat", shadowOf(am).backgroundPackage)
        assertEquals("Boost", result.tvTitle.text.toString())
    }
}
