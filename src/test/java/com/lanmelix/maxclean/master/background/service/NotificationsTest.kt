/*
 * Exercises the app's notifications and background reminders: the tip service's foreground
 * notification, six daily pushes, package-change and battery prompts, and MaxLooperService's
 * reminder loop and lifecycle. Notifications are read from the shadow NotificationManager and
 * tapped by inflating their RemoteViews into a FrameLayout. Each tap is judged by the intent it
 * starts. Several tests zero ActivityLifecycleTracker's started count by reflection so the app
 * looks backgrounded, and restoreTracker puts the count back after each test. Gaps between events
 * are real sleeps, not looper time.
 */
package com.lanmelix.maxclean.master.background.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.Screens
import com.lanmelix.maxclean.master.ui.activity.MaxCleanActivity
import com.lanmelix.maxclean.master.ui.activity.MaxMainActivity
import com.lanmelix.maxclean.master.v_1_0_4.push.interfaces.DailyActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.ActivityLifecycleTracker
import unnamed.DailyNotifier
import unnamed.DailyPushNotifier
import unnamed.NewDailyPush
import unnamed.PrefsManager

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    // The process-wide tracker also counts the activities other tests leave started.
    private val startedCount = ActivityLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }
    /**
     * JUnit builds a new instance per test, so this reads the count other tests left just before
     * this test runs.
     */
    private val startedBefore = startedCount.getInt(ActivityLifecycleTracker.getInstance())

    /**
     * With no started activities the tracker reports the app as not in the foreground.
     */
    private fun toBackground() = startedCount.setInt(ActivityLifecycleTracker.getInstance(), 0)

    @After
    fun restoreTracker() = startedCount.setInt(ActivityLifecycleTracker.getInstance(), startedBefore)

    /** Taps the view id in a notification's layout, as the status bar does. */
    private fun tap(views: RemoteViews, id: Int) {
        // apply inflates a fresh view tree each call, so the click fires whatever the RemoteViews
        // set on that id.
        views.apply(app, FrameLayout(app)).findViewById<View>(id).performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only visible, non-blank TextView texts are collected, in layout order.
     */
    private fun texts(views: RemoteViews) = Screens.texts(views.apply(app, FrameLayout(app)))

    @Test
    fun startingTheAppPostsTheTipNotificationWhoseCleanButtonOpensTheJunkClean() {
        Screens.start(Intent(app, MaxMainActivity::class.java))
        // Drains every service start the main screen made until the queue returns null.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component }.toList()
        assertTrue(started.contains(ComponentName(app, MaxTipService::class.java)))
        // The service is created directly; its foreground notification is the tip under test.
        val service = Robolectric.buildService(MaxTipService::class.java).create().get()
        val tip = shadowOf(service).lastForegroundNotification
        tap(tip.contentView, R.id.npt_file_clean)
        val main = Screens.nextIntent()
        assertEquals("CLEAN", main.getStringExtra("EXTRA_FUN_ENUM"))
        // Opening main with the CLEAN extra must forward on to MaxCleanActivity, the same route as
        // a notification tap naming CLEAN.
        Screens.open(main)
        assertEquals(MaxCleanActivity::class.java.name, Screens.nextIntent().component!!.className)
    }

    @Test
    fun eachDailyNotifierPostsItsOwnTextsAndItsClickOpensItsFunctionWhileCloseOnlyDismisses() {
        Screens.reset()
        toBackground()
        // Each entry gives a notifier, the extra main should receive, and the ids of its open and
        // close buttons. The ids differ because each notifier inflates its own layout.
        val pushes = listOf(
            Triple(NewDailyPush.speedTestChannel, "NETWORK_SPEED_TEST", R.id.btnAction to R.id.btnClose),
            Triple(NewDailyPush.batteryChannel, "BATTERY_SAVER", R.id.content_view to R.id.btn_close),
            Triple(NewDailyPush.cpuChannel, "CPU_COOLER", R.id.cooler_btn to R.id.btn_close1),
            Triple(NewDailyPush.boostChannel, "BOOST", R.id.content_view to R.id.btn_close),
            Triple(NewDailyPush.securityChannel, "NETWORK_SECURITY", R.id.bodyFlc to R.id.closeIv),
            Triple(NewDailyPush.cleanChannel, "CLEAN", R.id.content_view to R.id.btn_close),
        )
        val shown = mutableListOf<String>()
        for ((notifier, function, buttons) in pushes) {
            // Close is tried first: the notification must disappear and no activity may start.
            clickDaily(notifier, buttons.second)
            Screens.waitFor { (notifications.getNotification(12001) == null).takeIf { it } }
            assertNull(shadowOf(app).nextStartedActivity)

            // Pushed again, the open button is tapped, and the first text of the layout is kept
            // for the distinctness check.
            shown += clickDaily(notifier, buttons.first).first()
            val main = Screens.nextIntent()
            assertEquals(MaxMainActivity::class.java.name, main.component!!.className)
            assertEquals(function, main.getStringExtra("EXTRA_FUN_ENUM"))
        }
        // Six distinct first texts show that no two notifiers share their wording.
        assertEquals(6, shown.toSet().size)
        assertTrue(shown.first().startsWith("Detects network instability"))
    }

    /** Pushes the notifier as the daily loop does, taps the button and returns the texts shown. */
    private fun clickDaily(notifier: DailyPushNotifier, button: Int): List<String> {
        // Clearing the log keeps the DAILY lines checked below to this one post.
        ShadowLog.clear()
        runBlocking { DailyNotifier.postNotification(app, notifier, "daily", 12001) }
        // Each notifier's show bookkeeping runs when the notification is built, its push bookkeeping once it is posted.
        val name = notifier.javaClass.name
        assertEquals(listOf("$name show", "$name push"), ShadowLog.getLogsForTag("DAILY").map { it.msg }.filter { it.startsWith("$name ") })
        // The buttons live in the expanded layout, hence bigContentView.
        val posted = notifications.getNotification(12001).bigContentView
        tap(posted, button)
        // The tap starts DailyActivity. It is created from that intent, and its window must be 1
        // by 1.
        val relay = Robolectric.buildActivity(DailyActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        assertEquals(1 to 1, relay.window.attributes.let { it.width to it.height })
        return texts(posted)
    }

    @Test
    fun installingRemovingAndUpdatingAPackagePostTheirPromptAfterTheQuietTime() {
        Screens.reset()
        AppChangeReceiver.register(app)
        // The size stored for a package is what its folder under Android/data holds.
        File(Environment.getExternalStorageDirectory(), "Android/data/com.demo.notes/files").apply { mkdirs() }.resolve("notes.db").writeBytes(ByteArray(1234))
        val prompts = listOf(Intent.ACTION_PACKAGE_ADDED to "Installed", Intent.ACTION_PACKAGE_REMOVED to "Uninstalled", Intent.ACTION_PACKAGE_REPLACED to "Updated")
        for ((action, label) in prompts) {
            app.sendBroadcast(Intent(action, Uri.parse("package:com.demo.notes")))
            idle()
            // Prompts are posted under tag "r_444" with id 12, which every prompt check below
            // reads.
            val prompt = notifications.getNotification("r_444", 12)
            assertTrue(prompt.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_residual_notify).text.startsWith("$label successfully"))
            // 1234 is the byte count of notes.db written above.
            assertEquals(1234L, PrefsManager.getInstance(app).getValue("RANDOM_PKK_com.demo.notes", 0L))
            manager.cancelAll()
            // Within five seconds of a prompt, the next package event is dropped.
            app.sendBroadcast(Intent(action, Uri.parse("package:com.demo.other")))
            idle()
            assertNull(notifications.getNotification("r_444", 12))
            // Sleeping 5100 ms, just past the five-second quiet time, keeps the next action's
            // first event from being dropped.
            Thread.sleep(5100)
        }
    }

    @Test
    fun theBatteryFallingThroughEachBandWhileUnpluggedPostsOncePerBand() {
        Screens.reset()
        PhoneBatteryReceiver.register(app)
        // Expected true, false, true, true, false: 45 posts, 40 shares its band, 25 and 15 each
        // enter a new band, and 10 shares 15's band.
        val posted = listOf(45, 40, 25, 15, 10).map { level ->
            app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", 0))
            idle()
            val shown = notifications.getNotification("r_444", 12) != null
            manager.cancelAll()
            Thread.sleep(2100)
            shown
        }
        assertEquals(listOf(true, false, true, true, false), posted)
        // Charging at a low level posts nothing; plugging in and out each post the prompt.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 5).putExtra("plugged", 1))
        idle()
        // A plugged extra of 1 at level 5 posts nothing.
        assertNull(notifications.getNotification("r_444", 12))
        PhoneChargeStateChangeReceiver.register(app)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        // Only registered now, the charge receiver posts on power connected.
        assertTrue(notifications.getNotification("r_444", 12) != null)
    }

    /** Lets the reminder loop pick once an interval has passed, as often as given, and returns the picks. */
    private fun remind(service: MaxLooperService, times: Int): List<String> {
        val prefs = PrefsManager.getInstance(app)
        // Each pick must add exactly one entry to REMIND_ALREADY; single() fails on none or
        // several.
        return List(times) {
            val before = prefs.getStringSet("REMIND_ALREADY")
            service.notifyIfDue()
            // Not due again until the interval (ms_warn's ferry, 900 s) has passed.
            assertEquals(before, prefs.getStringSet("REMIND_ALREADY"))
            // Backdating the last notify time by 900,000 ms (900 s) makes the next call due.
            prefs.put("REMIND_LAST_NOTIFY_TIME", System.currentTimeMillis() - 900_000L, true)
            service.notifyIfDue()
            (prefs.getStringSet("REMIND_ALREADY") - before).single()
        }
    }

    /** After ms_warn's grand tour (5400 s) the loop runs again and returns what it has recorded. */
    private fun afterTheGrandTour(service: MaxLooperService): Set<String> {
        val prefs = PrefsManager.getInstance(app)
        // Backdating the first notify time by 5,400,000 ms (5400 s) ends the round; the tests see
        // this as REMIND_ALREADY emptied.
        prefs.put("REMIND_FIST_NOTIFY_TIME", System.currentTimeMillis() - 5_400_000L, true)
        prefs.put("REMIND_LAST_NOTIFY_TIME", System.currentTimeMillis() - 900_000L, true)
        service.notifyIfDue()
        return prefs.getStringSet("REMIND_ALREADY")
    }

    @Test
    fun theReminderLoopRecordsOnePickPerIntervalInOrderThenStartsANewRound() {
        Screens.reset()
        toBackground()
        // Built but not created, so no polling thread or receivers start. The test drives
        // notifyIfDue by hand.
        val service = Robolectric.buildService(MaxLooperService::class.java).get()
        assertEquals(listOf("VPN", "CLEAN", "BOOST", "BATTERY_SAVER", "CPU_COOLER"), remind(service, 5))
        assertEquals(emptySet<String>(), afterTheGrandTour(service))
    }

    @Test
    fun aRoundThatSkipsAFunctionUsedLatelyAlsoStartsANewRound() {
        Screens.reset()
        toBackground()
        // Clean used a minute ago drops out of the round, leaving four picks.
        PrefsManager.getInstance(app).put("FUN_CLEAN", System.currentTimeMillis() - 60_000L, true)
        val service = Robolectric.buildService(MaxLooperService::class.java).get()
        assertEquals(listOf("VPN", "BOOST", "BATTERY_SAVER", "CPU_COOLER"), remind(service, 4))
        assertEquals(emptySet<String>(), afterTheGrandTour(service))
    }

    @Test
    fun destroyingTheReminderServiceStopsItsLoopAndReceiversAndCreatingItAgainRestartsThem() {
        Screens.reset()
        // Clearing the flags lets create register all three receivers again, whatever earlier
        // tests registered.
        AppChangeReceiver.setRegistered(false)
        PhoneBatteryReceiver.setRegistered(false)
        PhoneChargeStateChangeReceiver.setRegistered(false)
        val receivers = listOf(AppChangeReceiver::class.java, PhoneBatteryReceiver::class.java, PhoneChargeStateChangeReceiver::class.java)
        fun registered() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass }.filter { it in receivers }
        // The prefix also matches MaxLooperService's nested classes, so a polling thread running
        // inside one of them is still counted.
        fun polling() = Thread.getAllStackTraces().values.count { trace -> trace.any { it.className.startsWith(MaxLooperService::class.java.name) } }
        // Running twice proves that a destroyed service restarts its loop and receivers when
        // created again.
        repeat(2) {
            val service = Robolectric.buildService(MaxLooperService::class.java).create()
            assertEquals(receivers, registered())
            // Once polling shows up, exactly one such thread may exist.
            assertEquals(1, Screens.waitFor { polling().takeIf { it > 0 } })
            service.destroy()
            assertEquals(emptyList<Class<*>>(), registered())
            assertTrue(Screens.waitFor { (polling() == 0).takeIf { it } })
        }
    }
}
