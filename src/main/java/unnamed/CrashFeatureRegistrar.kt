/*
 * Registers the crash, error and ANR listeners with feature checks, but skips all three when
 * automatic app-event logging is off.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager
import com.facebook.FacebookSdk

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashFeatureRegistrar {
    @JvmStatic
    fun registerFeatureCallbacks() {
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            // Crash/error/anr features should be disabled
            return
        }
        // Each check passes its result to the listener's onCompleted, which enables handlers only
        // on true.
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashFeatureListener)

        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorFeatureListener)

        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrFeatureListener)
    }
}
