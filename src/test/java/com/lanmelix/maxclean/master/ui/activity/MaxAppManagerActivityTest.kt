/*
 * Tests the app manager screen's uninstall flow against three installed packages. open installs
 * them, starts the screen, waits until the third row is bound and checks that all three are
 * listed. Rows are selected by clicking them, the action button opens a dialog, and confirming
 * launches one ACTION_DELETE request per selected package. The next request starts only after the
 * result of the one before arrives. The remaining rows are then checked against which requests
 * returned RESULT_OK.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.app.Activity
import android.content.Intent
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.Screens
import com.lanmelix.maxclean.master.databinding.ActivityMaxAppManagerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MaxAppManagerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Three packages, so selecting two leaves one unselected.
     */
    private val apps = listOf("com.example.alpha", "com.example.beta", "com.example.gamma")

    private fun open(): Pair<Activity, ActivityMaxAppManagerBinding> {
        apps.forEach { Screens.installApp(it, 1000) }
        val page = Screens.start(Intent(app, MaxAppManagerActivity::class.java))
        val binding = Screens.binding<ActivityMaxAppManagerBinding>(page)
        // Waits for position 2 because the list fills after start; without it the clicks below
        // could find no holder.
        Screens.waitFor { binding.recyclerView.findViewHolderForAdapterPosition(2) }
        // Sorted, since only the set of packages is asserted, not the listing order.
        assertEquals(apps, listed(binding).sorted())
        return page to binding
    }

    private fun listed(binding: ActivityMaxAppManagerBinding) =
        (binding.recyclerView.adapter as AppManagerAdapter).listData.map { it.packageName }

    /** Selects the first two rows, taps Uninstall and returns their packages. */
    private fun selectTheFirstTwoAndUninstall(binding: ActivityMaxAppManagerBinding): List<String> {
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.actionButton.performClick()
        // The first two in listing order are the rows clicked at positions 0 and 1.
        return listed(binding).take(2)
    }

    /**
     * Clicks a button, found by its view id, inside the most recent dialog.
     */
    private fun answer(button: Int) = ShadowDialog.getLatestDialog().findViewById<android.view.View>(button).performClick()

    @Test
    fun selectedAppsAreUninstalledInTurnAndTheUninstalledRowsDisappear() {
        val (page, binding) = open()
        val (first, second) = selectTheFirstTwoAndUninstall(binding)
        answer(R.id.confirm)

        val request = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_DELETE, request.action)
        assertEquals("package:$first", request.dataString)
        assertTrue(request.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false))
        // Delivering the first result lets the screen launch the second request.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, null)
        val next = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals("package:$second", next.dataString)
        // A cancelled uninstall keeps that row; only the OK one disappears, so every package
        // except first remains.
        shadowOf(page).receiveResult(next, Activity.RESULT_CANCELED, null)
        // No third request, since only two rows were selected.
        assertNull(shadowOf(page).nextStartedActivityForResult)
        assertEquals(apps - first, listed(binding).sorted())
    }

    @Test
    fun uninstallingAgainAfterACancelQueuesEachSelectedAppOnce() {
        val (page, binding) = open()
        val (first, second) = selectTheFirstTwoAndUninstall(binding)
        answer(R.id.cancel)
        // A second tap on the button within 500 ms is dropped.
        Thread.sleep(510)
        binding.actionButton.performClick()
        answer(R.id.confirm)
        // Answers each request with OK as it is read; generateSequence stops at the first null,
        // when nothing more is started, so exactly two entries show the earlier cancel queued
        // nothing twice.
        val launched = generateSequence { shadowOf(page).nextStartedActivityForResult?.intent }
            .onEach { shadowOf(page).receiveResult(it, Activity.RESULT_OK, null) }.map { it.dataString }.toList()
        assertEquals(listOf("package:$first", "package:$second"), launched)
    }

    @Test
    fun confirmingWithNothingSelectedDoesNothing() {
        val (page, binding) = open()
        binding.actionButton.performClick()
        // With no row selected, the button opens no dialog and starts nothing.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(page).nextStartedActivityForResult)
    }
}
