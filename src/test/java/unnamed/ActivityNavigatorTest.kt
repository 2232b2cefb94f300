/*
 * Checks several shared helpers. It covers ActivityNavigator.navigate's target, extras and flags
 * when started from an activity and from the application, and PrefsManager's shared instance. It
 * also covers the click debounce extension, TaskRunner's choice of thread and formatSize's split
 * into number and unit. Robolectric records each started intent on the shadow, so the navigation
 * tests read it back instead of launching Target.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ActivityNavigatorTest {
    /**
     * An empty destination whose class name is compared with the started intent's component.
     */
    class Target : Activity()

    /**
     * nextStartedActivity takes the most recent recorded start. If navigate started nothing, the
     * declared non-null return type makes this throw a NullPointerException.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun navigateCarriesExtrasAndFinishesWhenAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument asks navigate to finish the current page, which the isFinishing check
        // confirms.
        ActivityNavigator.navigate(activity, Target::class.java, Bundle().apply { putLong("TOTAL_SIZE", 42L) }, true)
        val intent = started(activity)
        assertEquals(Target::class.java.name, intent.component!!.className)
        assertEquals(42L, intent.getLongExtra("TOTAL_SIZE", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun navigateKeepsThePageUnlessFinishCurrent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigator.navigate(activity, Target::class.java, Bundle().apply { putBoolean("fromDoor", true) })
        val intent = started(activity)
        assertTrue(intent.getBooleanExtra("fromDoor", false))
        // When clearTask is not passed, the CLEAR_TASK bit must be absent from the flags.
        assertEquals(0, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun navigateWithClearTaskClearsTheTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigator.navigate(activity, Target::class.java, finishCurrent = true, clearTask = true)
        val flags = started(activity).flags
        // CLEAR_TASK only takes effect with NEW_TASK on Android, so both bits are checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startingFromAReceiverContextOpensANewTask() {
        val app = RuntimeEnvironment.getApplication()
        // The application context is not an activity, so Android needs NEW_TASK to start a page
        // from it.
        ActivityNavigator.navigate(app, Target::class.java, Bundle().apply { putString("EXTRA_FUN_ENUM", "CLEAN") }, true)
        // Starts made from the application are recorded on the application's shadow, not on an
        // activity's.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("CLEAN", intent.getStringExtra("EXTRA_FUN_ENUM"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun prefsWrittenThroughTheSharedInstanceAreReadBack() {
        val app = RuntimeEnvironment.getApplication()
        // Each call fetches the instance again, so a value written through one call must be read
        // back through another. Both a Boolean and a Long are checked.
        PrefsManager.getInstance(app).put("IS_INIT", true)
        assertTrue(PrefsManager.getInstance(app).getValue("IS_INIT", false))
        PrefsManager.getInstance(app).put("FUN_CLEAN", 5L)
        assertEquals(5L, PrefsManager.getInstance(app).getValue("FUN_CLEAN", 0L))
    }

    @Test
    fun aSecondTapWithinTheDebounceIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var taps = 0
        view.onClickWithDebounce { taps++ }
        // Both clicks happen with no clock advance between them, so the second falls inside any
        // debounce window.
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
    }

    @Test
    fun taskRunnerRunsModeOneInTheBackgroundAndModeZeroOnMain() {
        val main = Looper.getMainLooper().thread
        val latch = CountDownLatch(1)
        var background: Thread? = null
        TaskRunner.execute(1) { background = Thread.currentThread(); latch.countDown() }
        // The latch orders the background write of background before the read below; without it
        // the assert could run first.
        latch.await()
        assertNotEquals(main, background)
        var ranOn: Thread? = null
        TaskRunner.execute(0) { ranOn = Thread.currentThread() }
        // Idling runs anything queued on the main looper, so ranOn is recorded whether the block
        // ran at once or was posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main, ranOn)
    }

    @Test
    fun sizesAreSplitIntoNumberAndUnit() {
        // 1536 / 1024 = 1.5, so the divisor is 1024 and text joins value and unit with a space.
        // 512 stays below 1024 and keeps its plain value.
        assertEquals("1.5 KB", formatSize(1536).text)
        assertEquals("512", formatSize(512).value)
        assertEquals("MB", formatSize(3L * 1024 * 1024).unit)
    }
}
