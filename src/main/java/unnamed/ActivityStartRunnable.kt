package unnamed

import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
internal val UTXApp = object : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationContext = FacebookSdk.getApplicationContext()
            // Settings are fetched before tracking is enabled; excluded contexts leave the tracker
            // disabled.
            if (!AttributionIdentifiers.isTrackingLimited(applicationContext)) {
                ActivityAppTracker.fetchSettingsAndEnable()
                ActivityAppTracker.setEnabled(true)
            }
        } catch (th2: Throwable) {
            CrashShieldHandler.handleThrowable(th2, this)
        }
    }
}
