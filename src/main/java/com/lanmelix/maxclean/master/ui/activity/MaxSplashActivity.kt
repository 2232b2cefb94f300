/*
 * Runs a splash screen whose progress bar fills from the current value to 100 and then shows a
 * cached "LD" ad before opening MaxMainActivity, or opens it directly when no ad is cached. On
 * creation, the "IS_INIT" preference picks the path: when it is true, ads are preloaded and remote
 * config is fetched; when it is false, config is fetched and the guide screen opens instead. Each
 * resume restarts the bar from 0. It runs for 2000 ms if the "LD" request has already finished and
 * 15000 ms otherwise. A finished request while the page is active shortens the rest of the run to
 * 2000 ms. Pause and stop cancel the bar, and only a run that ends uncancelled at 100 leads on to
 * the ad.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import com.lanmelix.maxclean.master.MaxApp
import com.lanmelix.maxclean.master.background.service.MaxLooperService
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxSplashBinding
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdLoadListener
import unnamed.AdLogger
import unnamed.EventReporter
import unnamed.PrefsManager
import unnamed.RemoteConfigManager

@SuppressLint("CustomSplashScreen")
class MaxSplashActivity : MaxBaseActivity<ActivityMaxSplashBinding>() {

    companion object {
        /**
         * True from onBindingCreated until the first onBindingPaused.
         */
        private var splashActive: Boolean = false

        fun isActive(): Boolean {
            return splashActive
        }
    }

    private val animationDuration = 1500L

    private var isAdLoaded = false
    private var currentProgress = 0
    private var isAnimationCanceled = false

    /**
     * Created on first use. startAnimation sets its start value and duration before each start.
     */
    private val progressAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Int
                binding?.progressBar?.progress = currentProgress
            }
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                // The start values are already fixed by setIntValues, so resetting currentProgress
                // here only matters until the first update. Clearing the cancel flag lets this run
                // reach showSplashAd.
                override fun onAnimationStart(animation: Animator) {
                    isAnimationCanceled = false
                    dotsAnimator.start()
                    currentProgress = 0
                }

                // cancel() calls onAnimationCancel before this, so a run stopped by pause, stop or
                // a restart returns here without showing the ad.
                override fun onAnimationEnd(animation: Animator) {
                    dotsAnimator.cancel()
                    if (isAnimationCanceled || currentProgress != 100) return

                    // Once the bar finishes while the page is hidden, nothing else here calls
                    // showSplashAd; onBindingResumed starts a new run instead.
                    if (isPageVisible()) {
                        showSplashAd()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimationCanceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Over each 1500 ms cycle the text shows one dot for the first 450 ms, two until 900 ms, then
     * three. It repeats until the progress bar's end cancels it.
     */
    private val dotsAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                val dots = when {
                    fraction < 0.3f -> "."
                    fraction < 0.6f -> ".."
                    else -> "..."
                }
                binding?.tvDescription?.text = "loading$dots"
            }
            interpolator = LinearInterpolator()
            duration = animationDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Only reached on the IS_INIT path. The config callback only updates MaxLooperService's dialog
     * config and does not affect the splash flow.
     */
    private fun initAds() {
        preloadAds()
        RemoteConfigManager.getInstance().fetchConfig(applicationContext) {
            MaxLooperService.setDialogConfig(
                RemoteConfigManager.getInstance().getDialogConfig()
            )

        }
    }


    /**
     * Called on create and again on every resume, so a new "LD" request is made each time. The
     * "main-na" request has no listener and does not affect the bar.
     */
    private fun preloadAds() {
        AdCacheManager.getInstance().requestAd(this, "LD", listener = object : AdLoadListener {
            // Success and failure both mark the load as done, so a failed request also ends the
            // long wait.
            override fun onSuccess() {
                isAdLoaded = true
                if (isPageActive()) {
                    // A mid-run reset keeps the progress. For example, a load at 6000 ms of a
                    // 15000 ms run finds the bar at 40, so it then goes 40 to 100 in 2000 ms.
                    startAnimation(false, 2000L)
                }
            }

            override fun onFailure(error: String) {
                isAdLoaded = true
                if (isPageActive()) {
                    startAnimation(false, 2000L)
                }
            }
        })
        AdCacheManager.getInstance().requestAd(this, "main-na")
    }

    private fun launchMain() {
        val bundle = bundleOf("fromDoor" to true)
        ActivityNavigator.navigate(
            this,
            MaxMainActivity::class.java,
            bundle,
            true,
            true
        )
    }

    /**
     * The event names depend on MaxApp.enabled, and the show event is logged only when a cached ad
     * exists.
     */
    private fun showSplashAd() {
        if (MaxApp.enabled) {
            EventReporter.logEvent(this, "clodload")
        } else {
            EventReporter.logEvent(this, "hotload")
        }
        val adResult = AdCacheManager.getInstance().fetchCached(this, "LD")
        if (adResult != null) {
            if (MaxApp.enabled) {
                EventReporter.logEvent(this, "clodload_adshowsuc")
            } else {
                EventReporter.logEvent(this, "hotload_adshowsuc")
            }
            // The main screen opens only from the ad's close callback, so it appears after the ad
            // is dismissed.
            adResult.showAds(this, true) {
                launchMain()
                AdLogger.tag("SPLASH")
                    .log("on cp close")
            }
        } else {
            launchMain()
        }
    }

    private fun startAnimation(needReset: Boolean, duration: Long) {
        // Without a reset, a bar already at 100 is left alone, so a late ad result cannot start a
        // second run and a second showSplashAd.
        if (!needReset && currentProgress == 100) return
        // Cancelling first means the old run ends through the cancel path and cannot trigger the
        // ad.
        if (progressAnimator.isRunning) progressAnimator.cancel()
        if (needReset) {
            currentProgress = 0
        }
        progressAnimator.setIntValues(currentProgress, 100)
        progressAnimator.duration = duration
        progressAnimator.start()
    }

    override fun onBindingCreated(binding: ActivityMaxSplashBinding) {
        splashActive = true
        resetStatusBar()
        setLightStatusBar()
        val isInitialized = PrefsManager.getInstance(this)
            .getValue("IS_INIT", false)

        if (isInitialized) {
            initAds()
            binding.maxOpenAdPowered.visibility = View.GONE
        } else {
            // The guide navigation below runs without waiting, so this callback may fire after the
            // activity has finished.
            RemoteConfigManager.getInstance().fetchConfig(applicationContext) {
                MaxLooperService.setDialogConfig(
                    RemoteConfigManager.getInstance().getDialogConfig()
                )
                AdLogger.tag("MAX_SPLASH")
                    .log("callUpdateSuccess")
                AdCacheManager.getInstance()
                    .requestAd(this, "main-na")
            }
            ActivityNavigator.navigate(this, MaxGuideFirstActivity::class.java, finishCurrent = true)
        }
    }


    override fun onBindingPaused(binding: ActivityMaxSplashBinding) {
        progressAnimator.cancel()
        splashActive = false
    }

    override fun onBindingStop(binding: ActivityMaxSplashBinding) {
        progressAnimator.cancel()
    }

    /**
     * needReset is true here, so every resume starts the bar again from 0.
     */
    override fun onBindingResumed(binding: ActivityMaxSplashBinding, firstResume: Boolean) {
        preloadAds()
        if (isAdLoaded) {
            startAnimation(true, 2000L)
        } else {
            startAnimation(true, 15000L)
        }
    }
    /**
     * Back presses are ignored, so the screen leaves only through navigation.
     */
    override fun onBackPressed() {
    }

}
