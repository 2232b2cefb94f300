package com.lanmelix.maxclean.master

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ActivityLifecycleTracker

@RunWith(RobolectricTestRunner::class)
class MaxAppTest {
    @Test
    fun theAppIsInTheForegroundWhileAnActivityIsStartedAndLeavingItEndsTheColdStart() {
        // A tracker of this test's own, as MaxApp registers one: the process-wide one also counts
        // the activities other tests leave started.
        val tracker = ActivityLifecycleTracker()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        MaxApp.enabled = true
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(tracker.isForeground())
        controller.pause().stop()
        assertFalse(tracker.isForeground())
        assertFalse(MaxApp.enabled)
    }
}
