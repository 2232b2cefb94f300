package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The binding hooks of a screen. MaxBaseActivity calls the four onBinding...ed hooks and
 * onBindingStop; their default bodies pass on to the shorter hooks the screens override, so each
 * runs at the same moment: created (onBindingReady), paused (onBindingPause), resumed
 * (onBindingResume; the flag is true on the first resume after onCreate) and destroyed
 * (onBindingDestroy).
 */
interface BindingLifecycle<T : ViewBinding> {
    fun onBindingCreated(binding: T) {
        onBindingReady(binding)
    }

    fun onBindingPaused(binding: T) {
        onBindingPause(binding)
    }

    fun onBindingResumed(binding: T, firstResume: Boolean) {
        onBindingResume(binding, firstResume)
    }

    fun onBindingDestroyed(binding: T) {
        onBindingDestroy(binding)
    }

    fun onBindingStop(binding: T) {}

    fun onBindingReady(binding: T) {}

    fun onBindingPause(binding: T) {}

    fun onBindingResume(binding: T, firstResume: Boolean) {}

    fun onBindingDestroy(binding: T) {}
}
