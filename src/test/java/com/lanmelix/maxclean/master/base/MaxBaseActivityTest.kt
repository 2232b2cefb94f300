/*
 * Checks under Robolectric that a screen built on MaxBaseActivity inflates its view binding and
 * calls its binding hooks in lifecycle order. HookRecordingActivity appends one tag per hook to
 * calls. The test drives the controller through setup, a pause-resume round, then stop and
 * destroy, and compares the tags with the expected sequence. After destroy the screen must report
 * itself inactive and hold no binding.
 */
package com.lanmelix.maxclean.master.base

import android.view.View
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.databinding.ActivityMaxGuideSecondBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen that records the base's hooks under the names the app's screens override. */
class HookRecordingActivity : MaxBaseActivity<ActivityMaxGuideSecondBinding>() {
    /**
     * Tags in call order; the resumed tag carries firstResume, so a later resume can be told apart
     * from the first.
     */
    val calls = mutableListOf<String>()
    /**
     * Exposes the base's binding for assertions; it is null once destroy has run, as the last
     * check shows.
     */
    fun currentBinding() = binding

    override fun onBindingCreated(binding: ActivityMaxGuideSecondBinding) { calls += "created" }
    override fun onBindingResumed(binding: ActivityMaxGuideSecondBinding, firstResume: Boolean) { calls += "resumed:$firstResume" }
    override fun onBindingPaused(binding: ActivityMaxGuideSecondBinding) { calls += "paused" }
    override fun onBindingStop(binding: ActivityMaxGuideSecondBinding) { calls += "stopped" }
    override fun onBindingDestroyed(binding: ActivityMaxGuideSecondBinding) { calls += "destroyed" }
}

@RunWith(RobolectricTestRunner::class)
class MaxBaseActivityTest {
    @Test
    fun screenInflatesItsBindingAndItsHooksRunInLifecycleOrder() {
        // setup() runs create, start and resume, so "created" and "resumed:true" are already
        // recorded here.
        val controller = Robolectric.buildActivity(HookRecordingActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.currentBinding()!!
        // The title view's parent being the binding root shows the content view is the inflated
        // binding.
        assertSame(binding.root, activity.findViewById<View>(R.id.max_f_title1)?.parent)
        assertSame(binding.maxFSunbmit, activity.findViewById(R.id.main_clean))
        assertEquals(true, activity.isPageVisible())

        // The second resume must report false, which puts "resumed:false" between the two "paused"
        // tags.
        controller.pause().resume().pause().stop().destroy()

        assertEquals(
            listOf("created", "resumed:true", "paused", "resumed:false", "paused", "stopped", "destroyed"),
            activity.calls
        )
        assertFalse(activity.isPageActive())
        assertNull(activity.currentBinding())
    }
}
