/*
 * Callback that attempts to upload stored error reports when the error-report feature is enabled.
 */
package unnamed

import com.facebook.internal.FeatureManager

internal object ErrorFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            ErrorReportUploader.sendIfEnabled()
        }
    }
}
