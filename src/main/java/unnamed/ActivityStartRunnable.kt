/*
 * Defines the task that scheduleInit submits to the SDK executor: unless the device limits
 * tracking, it loads rules from the fetched app settings and then turns ActivityAppTracker on, so
 * that later resumed activities can be tracked.
 */
package unnamed

import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
internal val enableTrackerTask = object : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationContext = FacebookSdk.getApplicationContext()
            if (!AttributionIdentifiers.isTrackingLimited(applicationContext)) {
                ActivityAppTracker.fetchSettingsAndEnable()
                ActivityAppTracker.setEnabled(true)
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }
}
