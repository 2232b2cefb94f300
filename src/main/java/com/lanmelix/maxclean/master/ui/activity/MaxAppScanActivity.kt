/*
 * Shows a timed scanning screen for the battery saver or CPU cooler feature and then hands off to
 * MaxForceKillAppActivity. The Launcher functions pass the feature name and an interstitial flag
 * as extras, which the lazy funEnum and isFromInterstitialAd read. On creation the screen requests
 * ads, links the scanning animation to the "Scanning" text and may show a cached interstitial.
 * After that, startScan cycles through app icons before navigating. If the scan ends while the
 * page is hidden, navigateWhenReady defers the hand-off to onBindingResumed.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxAppScanBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AppListProvider
import unnamed.EventReporter
import unnamed.FunUsageRecorder
import unnamed.FunctionChecker
import unnamed.TaskRunner

class MaxAppScanActivity : MaxBaseActivity<ActivityMaxAppScanBinding>() {

    companion object Launcher {
        /**
         * Both launchers build the same two extras and differ only in the feature name they store.
         */
        fun launchBatterySaver(context: Context, fromInterstitial: Boolean = false) {
            val extras = Bundle().apply {
                putString("EXTRA_FUN_ENUM", FunEnum.BATTERY_SAVER.name)
                putBoolean("EXTRA_IN_INTER_FROM_MAIN", fromInterstitial)
            }
            ActivityNavigator.navigate(
                context,
                MaxAppScanActivity::class.java,
                extras,
                true
            )
        }

        fun launchCpuCooler(context: Context, fromInterstitial: Boolean = false) {
            val extras = Bundle().apply {
                putString("EXTRA_FUN_ENUM", FunEnum.CPU_COOLER.name)
                putBoolean("EXTRA_IN_INTER_FROM_MAIN", fromInterstitial)
            }
            ActivityNavigator.navigate(
                context,
                MaxAppScanActivity::class.java,
                extras,
                true
            )
        }
    }

    private val funEnum by lazy {
        // A missing extra falls back to UNKNOWN's name. FunEnum.valueOf later needs this string to
        // name an existing constant; otherwise it throws IllegalArgumentException.
        intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name
    }

    private val isFromInterstitialAd: Boolean by lazy {
        intent.getBooleanExtra("EXTRA_IN_INTER_FROM_MAIN", false)
    }

    /**
     * Set when the scan finishes while the page is not visible, so onBindingResumed can navigate
     * later.
     */
    private var navigateWhenReady = false

    /**
     * Maps progress to a dot suffix: 0.1 gives ".", 0.3 gives ". ." and 0.6 or more gives ". . .".
     * The cast requires the animator to produce Float values, and the text is not changed once the
     * page is no longer active.
     */
    private fun ValueAnimator.updateScanText(binding: ActivityMaxAppScanBinding) {
        val progress = animatedValue as Float
        val suffix = when {
            progress < 0.25f -> "."
            progress < 0.6f -> ". ."
            else -> ". . ."
        }
        if (!isPageActive()) {
            return
        }

        binding.countText.text = "Scanning$suffix"
    }


    override fun onBindingCreated(binding: ActivityMaxAppScanBinding) {
        resetStatusBar()
        setDarkStatusBar()
        FunUsageRecorder.record(FunEnum.valueOf(funEnum))
        EventReporter.logEvent(
            this@MaxAppScanActivity,
            "func_usetimes"
        )
        val manager = AdCacheManager.getInstance()
        listOf(
            "mulit-inter",
            "mulit-native",
            "mulitRsBack-inter"
        ).forEach {
            manager.requestAd(this, it)
        }

        // This slot is requested only when the screen was launched with the interstitial flag, so
        // the cache lookup further down has a chance to find an ad.
        if (isFromInterstitialAd) {
            manager.requestAd(
                this@MaxAppScanActivity,
                "mulitIN-inter"
            )
        }

        // Any feature other than battery saver, UNKNOWN included, is treated as the CPU feature.
        if (funEnum == FunEnum.BATTERY_SAVER.name) {
            FunctionChecker.getInstance().markInvalid(this, MaxFunction.BATTERY)
        } else {
            FunctionChecker.getInstance().markInvalid(this, MaxFunction.CPU)
        }

        binding.scanningAnimation.addAnimatorUpdateListener(
            object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    animation.updateScanText(binding)
                }
            }
        )

        if (isFromInterstitialAd) {
            val ad = manager.fetchCached(
                this@MaxAppScanActivity,
                "mulitIN-inter"
            )

            // With a cached interstitial, the scan starts only from the ad's completion callback;
            // without one, it starts at once.
            if (ad != null) {
                ad.showAds(
                    this@MaxAppScanActivity,
                    false
                ) {
                    startScan()
                }
            } else {
                startScan()
            }
        } else {
            startScan()
        }
    }

    override fun onBindingDestroyed(binding: ActivityMaxAppScanBinding) {
        binding.scanningAnimation.cancelAnimation()
    }

    override fun onBindingPaused(binding: ActivityMaxAppScanBinding) {
        binding.scanningAnimation.pauseAnimation()
    }

    /**
     * On a later resume, navigateWhenReady set means the finish was deferred.
     * The result screen opens now, and this screen closes.
     */
    override fun onBindingResumed(binding: ActivityMaxAppScanBinding, firstResume: Boolean) {
        // The first resume starts the animation from the beginning. A later resume with no pending
        // hand-off continues the animation from where onBindingPaused stopped it.
        if (firstResume) {
            binding.scanningAnimation.playAnimation()
        } else {
            if (navigateWhenReady) {
                if (funEnum == FunEnum.BATTERY_SAVER.name) {
                    MaxForceKillAppActivity.launchBatterySaver(this)
                } else {
                    MaxForceKillAppActivity.launchCpuCooler(this)
                }
                finish()
            } else {
                binding.scanningAnimation.resumeAnimation()
            }
        }
    }

    /**
     * Back is consumed without calling super, so the back button cannot leave the scan screen.
     */
    override fun onBackPressed() {
    }

    private fun startScan() {
        TaskRunner
            .execute(2) {
                val apps = AppListProvider.getApps(this@MaxAppScanActivity, true, false)

                // Spread the icon animation over four seconds in total
                val delay = if (apps.isEmpty()) {
                    4000L
                } else {
                    (4000f / apps.size).toLong()
                }

                // For 8 apps each step waits 4000 / 8 = 500 ms. For 3 apps the float result of
                // 1333.33 is truncated to 1333 ms, giving about 4 s in total before the final 200
                // ms pause.
                apps.forEach { app ->
                    TaskRunner.execute(0) {
                        if (isPageActive()) {
                            ActivityNavigator.loadIcon(this, app.packageName)?.let {
                                binding?.scanImage?.setImageDrawable(it)
                            }
                        }
                    }

                    Thread.sleep(delay)
                }
                Thread.sleep(200L)

                TaskRunner
                    .execute {
                        // Visibility, not activity, decides here. A page that is still alive but
                        // hidden sets navigateWhenReady, so that onBindingResumed opens the result
                        // screen instead.
                        if (isPageVisible()) {
                            binding?.scanningAnimation?.cancelAnimation()
                            if (funEnum == FunEnum.BATTERY_SAVER.name) {
                                MaxForceKillAppActivity.launchBatterySaver(this)
                            } else {
                                MaxForceKillAppActivity.launchCpuCooler(this)
                            }
                            finish()
                        } else {
                            navigateWhenReady = true
                        }
                    }
            }
    }
}
