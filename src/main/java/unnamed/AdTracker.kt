package unnamed

import com.lanmelix.maxclean.master.maxads.config.Config

/**
 * Tells the pages waiting for an ad how loads that had no listener of their own ended. Each owner
 * holds one listener until it removes it.
 */
class AdTracker private constructor() {
    private val listeners = linkedMapOf<Any, AdLoadListener>()

    companion object {
        private val tracker by lazy { AdTracker() }

        fun getInstance(): AdTracker = tracker
    }

    fun addListener(owner: Any, listener: AdLoadListener) {
        listeners[owner] = listener
    }

    fun removeListener(owner: Any) {
        listeners.remove(owner)
    }

    // Copied first, so a listener may remove itself while being told.
    fun reportLoadSuccess(config: Config) {
        listeners.values.toList().forEach { it.onLoaded(config) }
    }

    fun reportLoadError(config: Config, error: String) {
        listeners.values.toList().forEach { it.onFailed(config, error) }
    }
}
