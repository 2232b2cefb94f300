/*
 * Feature-check callback that turns on ANR reporting only when the check reports enabled.
 */
package unnamed

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler

internal object AnrFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            ANRHandler.enable()
        }
    }
}
