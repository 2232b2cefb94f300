package unnamed

import com.facebook.internal.FeatureManager

internal object CrashFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            CrashReporter.Companion.enable()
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
