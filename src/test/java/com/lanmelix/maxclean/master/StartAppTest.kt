package com.lanmelix.maxclean.master

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxGuideSecondBinding
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import com.lanmelix.maxclean.master.ui.activity.MaxGuideFirstActivity
import com.lanmelix.maxclean.master.ui.activity.MaxGuideSecondActivity
import com.lanmelix.maxclean.master.ui.activity.MaxLaunchActivity
import com.lanmelix.maxclean.master.ui.activity.MaxMainActivity
import com.lanmelix.maxclean.master.ui.activity.MaxSplashActivity
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PrefsManager
import unnamed.formatSize
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Follows the app from screen to screen as it starts them, printing what each one shows.
 */
object Screens {
    private val app get() = RuntimeEnvironment.getApplication()
    private var current: ActivityController<Activity>? = null

    /** Runs the main looper (and its clock) until probe answers, while the app's threads work. */
    fun <T : Any> waitFor(timeoutMs: Long = 30_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "gave up waiting on ${current?.get()?.javaClass?.simpleName}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun nextIntent(timeoutMs: Long = 30_000): Intent = waitFor(timeoutMs) { shadowOf(app).nextStartedActivity }

    /**
     * Opens the screen the app started last, as the system would: the one before pauses and stops,
     * and one that finishes in onCreate goes no further than that.
     */
    fun next(timeoutMs: Long = 30_000): Activity = open(nextIntent(timeoutMs))

    /** A test's app starts on an empty store holding prefs (PrefsManager outlives a test's app). */
    fun reset(vararg prefs: Pair<String, Any>) {
        current = null
        PrefsManager.getInstance(app).let { store -> store.getAllKeys().forEach { store.remove(it) } }
        prefs.forEach { PrefsManager.getInstance(app).put(it.first, it.second, true) }
    }

    fun start(intent: Intent, vararg prefs: Pair<String, Any>): Activity {
        reset(*prefs)
        return open(intent)
    }

    /** Taps view until the app starts another screen, as a user does while a page is busy. */
    fun tapUntilNext(view: View): Activity = open(waitFor { view.performClick(); shadowOf(app).nextStartedActivity })

    fun open(intent: Intent): Activity {
        current?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.let { if (it.get().isFinishing) it.destroy() }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (controller.get().isFinishing) controller.destroy() else controller.start().postCreate(null).resume().visible()
        current = controller
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        print(activity)
        return activity
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's binding, which MaxBaseActivity keeps to its screens. */
    @Suppress("UNCHECKED_CAST")
    fun <B> binding(activity: Activity): B =
        MaxBaseActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as B

    /** Installs a user app whose APK is size bytes. */
    fun installApp(name: String, size: Long) {
        val apk = File.createTempFile(name, ".apk").apply { deleteOnExit(); RandomAccessFile(this, "rw").use { it.setLength(size) } }
        val info = PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.path }
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
    }
}

/**
 * The README's start command runs this class: it starts the app from its launcher activity and
 * prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartGoesThroughTheGuideWithTheAppsSizeAndSkipReachesMain() {
        Screens.installApp("com.demo.notes", 3_500_000)
        Screens.start(Intent(app, MaxLaunchActivity::class.java))
        assertTrue(Screens.next() is MaxSplashActivity)
        assertTrue(Screens.next() is MaxGuideFirstActivity)
        val guide = Screens.next() as MaxGuideSecondActivity
        val page = Screens.binding<ActivityMaxGuideSecondBinding>(guide)
        assertEquals(formatSize(3_500_000).value, page.maxFTitle1.text.toString())
        page.maxFTitle3.performClick()
        val main = Screens.next()
        assertTrue(main is MaxMainActivity)
        assertTrue(main.intent.getBooleanExtra("fromDoor", false))
    }

    @Test
    fun laterStartShowsTheSplashAdThenMain() {
        Screens.start(Intent(app, MaxLaunchActivity::class.java), "IS_INIT" to true)
        assertTrue(Screens.next() is MaxSplashActivity)
        assertTrue(Screens.next() is MaxShowHavePageAdsActivity)
        assertTrue(Screens.next() is MaxMainActivity)
    }
}
