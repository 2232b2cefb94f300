/*
 * Keeps one shared tracker, which MaxApp registers for every activity. The started count tells
 * whether any page is on screen, and its fall to zero clears MaxApp.enabled. Listeners are held
 * per owner and hear each created, resumed and paused activity until their owner removes them.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lanmelix.maxclean.master.MaxApp

interface ActivityListener {
    fun onCreated(activity: Activity)
    fun onResumed(activity: Activity)
    fun onPaused()
}

/**
 * Registered by MaxApp: counts the started activities and tells the listeners of every created,
 * resumed and paused activity.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        private val tracker by lazy { ActivityLifecycleTracker() }

        fun getInstance() = tracker
    }

    private var startedCount = 0
    /**
     * Keyed by owner: adding again with the same owner replaces that owner's listener rather than
     * adding a second one.
     */
    private val listeners = mutableMapOf<Any, ActivityListener>()

    /**
     * The count stays above zero while moving between pages. B is started (count 2) before A is
     * stopped (count 1).
     */
    fun isForeground() = startedCount > 0

    fun addListener(owner: Any, listener: ActivityListener) {
        listeners[owner] = listener
    }

    fun removeListener(owner: Any) {
        listeners.remove(owner)
    }

    /**
     * The values are copied first, so a listener may remove itself while it is being told.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        listeners.values.toList().forEach { it.onCreated(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        listeners.values.toList().forEach { it.onResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        listeners.values.toList().forEach { it.onPaused() }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        // Back from the background, the splash counts as a hot start.
        if (startedCount == 0) MaxApp.enabled = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
