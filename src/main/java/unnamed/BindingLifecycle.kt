package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The binding hooks of a screen, which MaxBaseActivity calls at each moment of its page: created,
 * paused, resumed (the flag is true on the first resume after onCreate), stopped and destroyed.
 */
interface BindingLifecycle<T : ViewBinding> {
    fun onBindingCreated(binding: T) {}

    fun onBindingPaused(binding: T) {}

    fun onBindingResumed(binding: T, firstResume: Boolean) {}

    fun onBindingDestroyed(binding: T) {}

    fun onBindingStop(binding: T) {}
}
