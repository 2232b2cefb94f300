/*
 * Callback for the crash-report feature check: when enabled, it turns on crash handling, then adds
 * the crash-shield and thread-check handlers only if their own features are also enabled.
 */
package unnamed

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler

internal object CrashFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            CrashHandler.enable()
            // Sub-features are checked only inside the enabled branch, so a disabled crash report
            // leaves all of them off.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ExceptionAnalyzer.enable()
                CrashShieldHandler.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable()
            }
        }
    }
}
