package unnamed

import com.facebook.internal.AttributionIdentifiers
internal val UTXApp = object : Runnable {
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
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, this)
        }
    }
}
