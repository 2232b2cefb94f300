/*
 * Shown when a function finishes. It records usage of the function named by the "EXTRA_FUN_ENUM"
 * extra and plays a Lottie animation. When the animation ends, it shows a cached interstitial
 * where one exists, then forwards to MaxResultActivity. If the page is not visible when the
 * animation ends, pendingShow holds the step until the next resume. The VPN function skips the ad
 * and goes straight to the result screen.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.Animator
import android.os.Bundle
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxSuccessBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.EventReporter
import unnamed.FunUsageTracker

class MaxSuccessActivity : MaxBaseActivity<ActivityMaxSuccessBinding>() {

    private val funEnumName: String by lazy {
        // A missing extra falls back to UNKNOWN. That matches no usage branch and takes the
        // "mulit-inter" ad path in showResult.
        intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name
    }
    private val fromGuideFlag by lazy {
        intent.getBooleanExtra("FROM_GUIDE", false)
    }

    /**
     * Set only while a showResult call is waiting for the page to become visible.
     */
    private var pendingShow = false
    private fun openResultScreen() {
        // Passes on three extras from the incoming intent, defaulting to false, false and 0 when
        // absent, plus the resolved function name.
        val bundle = Bundle().apply {
            putBoolean("VPN_IS_GRANTED", intent.getBooleanExtra("VPN_IS_GRANTED", false))
            putBoolean("WIFI_SECURITY_HAVE_ERROR", intent.getBooleanExtra("WIFI_SECURITY_HAVE_ERROR", false))
            putLong("SPEED_TEST", intent.getLongExtra("SPEED_TEST", 0))
            putString("EXTRA_FUN_ENUM", funEnumName)
        }
        // finishCurrent is true, so this screen closes and the result screen replaces it.
        ActivityNavigator.navigate(
            context = this,
            targetActivity = MaxResultActivity::class.java,
            extras = bundle,
            finishCurrent = true
        )
    }

    override fun onBindingCreated(binding: ActivityMaxSuccessBinding) {
        resetStatusBar()
        setDarkStatusBar()
        // Logged on every creation, whatever the function.
        EventReporter.logEvent(this, "func_donetimes")

        // Only these eight names record usage. Any other value, including UNKNOWN, records
        // nothing.
        when (funEnumName) {
            FunEnum.CLEAN.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.CLEAN)

            FunEnum.BOOST.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.BOOST)

            FunEnum.BATTERY_SAVER.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.BATTERY_SAVER)

            FunEnum.CPU_COOLER.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.CPU_COOLER)

            FunEnum.NETWORK_SECURITY.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.NETWORK_SECURITY)

            FunEnum.NETWORK_SPEED_TEST.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.NETWORK_SPEED_TEST)

            FunEnum.APP_MANAGER.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.APP_MANAGER)

            FunEnum.VPN.name ->
                FunUsageTracker.getInstance().recordUsage(this, FunEnum.VPN)
        }

        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The end of the animation is the only trigger for the ad-then-result flow, apart from
            // a deferred show on resume.
            override fun onAnimationEnd(animation: Animator) {
                showResult()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

    }
    override fun onBindingResumed(binding: ActivityMaxSuccessBinding, firstResume: Boolean) {
            // Replays a show that was put off while the page was hidden.
            if (pendingShow) {
            showResult()
        }
    }

    private fun showResult(){
        if (isPageVisible()) {
            // Cleared first, so later resumes do not run the flow again.
            pendingShow = false
            when (funEnumName) {
                FunEnum.VPN.name -> {
                    openResultScreen()
                }
                else -> {
                    // false when the network placement is used
                    var isMultiInter = true
                    val adResult = when (funEnumName) {
                        // The two network functions use their own placement and pass false to
                        // showAds().
                        FunEnum.NETWORK_SPEED_TEST.name,
                        FunEnum.NETWORK_SECURITY.name -> {
                            isMultiInter = false
                            AdCacheManager.getInstance().fetchCached(this, "wifitwo-inter")
                        }
                        else -> {
                            AdCacheManager.getInstance().fetchCached(this, "mulit-inter")
                        }
                    }
                    if (adResult != null) {
                        // This event fires only for BOOST reached from the guide, and only when an
                        // ad is about to show.
                        if (funEnumName == FunEnum.BOOST.name && fromGuideFlag){
                            EventReporter.logEvent(this, "guide_inboost_adshowsuc")
                        }
                        // The result screen opens only from the ad's close callback, so it appears
                        // after the ad is dismissed.
                        adResult.showAds(this, isMultiInter) {
                           openResultScreen()
                        }
                    } else {
                        openResultScreen()
                    }
                }
            }

        } else {
            // Hidden page: the result is deferred until the next onBindingResumed.
            pendingShow = true
        }
    }

    /**
     * Back presses are ignored, so the screen leaves only through openResultScreen.
     */
    override fun onBackPressed() {
    }

}
