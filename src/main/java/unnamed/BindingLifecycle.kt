package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The binding hooks of a screen. MaxBaseActivity calls the four onBinding...ed hooks and
 * onBindingStop; their default bodies pass on to the shorter hooks the screens override, so each
 * runs at the same moment: created (onBindingReady, onSetup, initView, bindContent), paused
 * (onBindingPause, resumeAnimation), resumed (onBindingResume, onBindingUpdate, onScanResult;
 * the flag is true on the first resume after onCreate) and destroyed (onBindingDestroy,
 * releaseView).
 */
interface BindingLifecycle<T : ViewBinding> {
    fun onBindingCreated(binding: T) {
        onBindingReady(binding)
        onSetup(binding)
        initView(binding)
        bindContent(binding)
    }

    fun onBindingPaused(binding: T) {
        onBindingPause(binding)
        resumeAnimation(binding)
    }

    fun onBindingResumed(binding: T, firstResume: Boolean) {
        onBindingResume(binding, firstResume)
        onBindingUpdate(binding, firstResume)
        onScanResult(binding, firstResume)
    }

    fun onBindingDestroyed(binding: T) {
        onBindingDestroy(binding)
        releaseView(binding)
    }

    fun onBindingStop(binding: T) {}

    fun onBindingReady(binding: T) {}

    fun onSetup(binding: T) {}

    fun initView(binding: T) {}

    fun bindContent(binding: T) {}

    fun onBindingPause(binding: T) {}

    fun resumeAnimation(binding: T) {}

    fun onBindingResume(binding: T, firstResume: Boolean) {}

    fun onBindingUpdate(binding: T, firstResume: Boolean) {}

    fun onScanResult(binding: T, firstResume: Boolean) {}

    fun onBindingDestroy(binding: T) {}

    fun releaseView(binding: T) {}
}
