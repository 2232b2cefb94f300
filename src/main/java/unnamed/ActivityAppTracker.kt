// MetadataViewObserver, which tracks the activity, is internal to the Facebook SDK.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.internal.Utility
import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.internal.FetchedAppSettingsManager

/**
 * Every entry point returns at once while CrashShield flags this object, and hands any throwable
 * to CrashShield instead of propagating it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ActivityAppTracker {
    val TAG = ActivityAppTracker::class.java.canonicalName
    @Volatile private var enabled = false
    fun fetchSettingsAndEnable() {
        if (CrashShield.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            fetchAppSettings()
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, ActivityAppTracker::class.java)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        if (CrashShield.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            enabled = isEnabled
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, ActivityAppTracker::class.java)
        }
    }

    @JvmStatic
    fun scheduleInit() {
        if (CrashShield.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            try {
                // Runs enableTrackerTask on the SDK executor; a failed submit is logged, not rethrown.
                SdkSettings.getExecutor().execute(enableTrackerTask)
            } catch (e2: Exception) {
                Utility.logd(TAG, e2)
            }
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, ActivityAppTracker::class.java)
        }
    }

    @UiThread
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShield.isObjectCrashing(ActivityAppTracker::class.java)) {
            return
        }
        try {
            try {
                // Tracking starts only after setEnabled(true) and with at least one rule;
                // exceptions here are dropped silently.
                if (enabled && !FeatureRule.allRules.isEmpty()) {
                    MetadataViewObserver.startTrackingActivity(activity)
                }
            } catch (e: Exception) {
            }
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, ActivityAppTracker::class.java)
        }
    }

    private fun fetchAppSettings() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val fetchAppSettingsManagerotIntime =
                FetchedAppSettingsManager.queryAppSettings(SdkSettings.getApplicationId(), false)
            // Rules are replaced only when both the settings and their rules setting are non-null;
            // otherwise the existing rules stay.
            if (fetchAppSettingsManagerotIntime != null) {
                val xAppSettings = fetchAppSettingsManagerotIntime.rawAamRules
                if (xAppSettings != null) {
                    FeatureRule.loadRules(xAppSettings)
                }
            }
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, this)
        }
    }
}
