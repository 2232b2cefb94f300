package unnamed

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashreport.CrashHandler

internal object CrashFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            CrashHandler.enable()
            // CrashShield and ThreadCheck are consulted only after crash reporting is enabled, and
            // each independently.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashShieldInit.enable()
                CrashGuard.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadChecker.enable()
            }
        }
    }
}
