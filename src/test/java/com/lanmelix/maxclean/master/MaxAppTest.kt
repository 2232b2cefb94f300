package com.lanmelix.maxclean.master

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityLifecycleTracker

@RunWith(RobolectricTestRunner::class)
class MaxAppTest {
    @Test
    fun trackerFollowsActivitiesAndTheFirstTripToTheBackgroundEndsTheColdStart() {
        assertTrue(MaxApp.enabled)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(ActivityLifecycleTracker.getInstance().isForeground())
        controller.pause().stop()
        assertFalse(ActivityLifecycleTracker.getInstance().isForeground())
        assertFalse(MaxApp.enabled)
    }
}
