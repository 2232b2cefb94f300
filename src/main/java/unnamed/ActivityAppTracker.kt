// MetadataViewObserver, which tracks the activity, is internal to the Facebook SDK.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.internal.Utility
import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk

/**
 * Holds one enabled flag that gates activity tracking: enableTrackerTask sets it after loading
 * rules, and onActivityResumed checks it together with the loaded rules before it starts
 * MetadataViewObserver.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ActivityAppTracker {
    /**
     * Log tag, used only when submitting enableTrackerTask to the executor throws.
     */
    val TAG = ActivityAppTracker::class.java.canonicalName
    @Volatile private var enabled = false
    fun fetchSettingsAndEnable() {
        // Every method here opens with this guard: once CrashShieldHandler marks the object as
        // crashing, calls return with no effect, and any throwable inside goes to handleThrowable
        // instead of reaching the caller.
        if (CrashShieldHandler.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            fetchAppSettings()
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, ActivityAppTracker::class.java)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        if (CrashShieldHandler.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            enabled = isEnabled
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, ActivityAppTracker::class.java)
        }
    }

    /**
     * Only submits the task; enabling happens later on the executor thread, so activities resumed
     * before it runs are not tracked.
     */
    @JvmStatic
    fun scheduleInit() {
        if (CrashShieldHandler.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            try {
                // Runs enableTrackerTask on the SDK executor; a failed submit is logged, not rethrown.
                FacebookSdk.getExecutor().execute(enableTrackerTask)
            } catch (e: Exception) {
                Utility.logd(TAG, e)
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, ActivityAppTracker::class.java)
        }
    }

    @UiThread
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShieldHandler.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            try {
                // Both conditions must hold, and rules arrive only through fetchAppSettings, so an
                // enabled tracker with no rules loaded still tracks nothing; exceptions from
                // startTrackingActivity are dropped silently.
                if (enabled && !FeatureRule.allRules.isEmpty()) {
                    MetadataViewObserver.startTrackingActivity(activity)
                }
            } catch (e: Exception) {
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, ActivityAppTracker::class.java)
        }
    }

    private fun fetchAppSettings() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // A null settings object or a null rawAamRules leaves FeatureRule's rules as they
            // were.
            val appSettings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (appSettings != null) {
                val rules = appSettings.rawAamRules
                if (rules != null) {
                    FeatureRule.loadRules(rules)
                }
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }
}
