package unnamed

import com.facebook.internal.FeatureManager

internal object AnrFeatureListener : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // A disabled result does nothing and turns nothing off.
            AnrReporter.enable()
        }
    }
}
