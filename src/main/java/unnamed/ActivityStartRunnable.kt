package unnamed

import com.facebook.internal.AttributionIdentifiers
internal val enableTrackerTask = object : Runnable {
    override fun run() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationContext = SdkSettings.getApplicationContext()
            // Settings are fetched before tracking is enabled; excluded contexts leave the tracker
            // disabled.
            if (!AttributionIdentifiers.isTrackingLimited(applicationContext)) {
                ActivityAppTracker.fetchSettingsAndEnable()
                ActivityAppTracker.setEnabled(true)
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, this)
        }
    }
}
