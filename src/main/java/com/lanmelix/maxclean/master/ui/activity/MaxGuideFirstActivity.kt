/*
 * Runs a first-launch scan screen. A task started through TaskRunner walks the app list from
 * AppListProvider, adds up the app sizes and spreads the walk over about five seconds. While it
 * walks, it posts progress nudges. A linear ValueAnimator moves the progress bar toward each
 * target, and a looping animator cycles dots in the title. Once progress reaches 100, either when
 * an animation ends or on a later resume, the screen opens MaxGuideSecondActivity with the summed
 * size, but only while the page is visible.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxGuideFirstBinding
import kotlin.random.Random
import unnamed.ActivityNavigator
import unnamed.AppListProvider
import unnamed.PrefsManager
import unnamed.TaskRunner

class MaxGuideFirstActivity : MaxBaseActivity<ActivityMaxGuideFirstBinding>() {
    /**
     * Last value written by the progress animator, and the start point of the next animation; a
     * value of 100 means the screen should move on.
     */
    private var progress: Int = 0
    /**
     * Running sum of the listed apps' sizes, built up in startScan and handed on as TOTAL_SIZE.
     */
    private var totalSize: Long = 0
    private val animDuration = 1500L

    /**
     * Cancelling first lets a newer target replace a running animation, so each call starts from
     * wherever the bar currently is. For example, progress 40 with target 65 and 1500 ms moves the
     * bar evenly from 40 to 65 over 1.5 s.
     */
    private fun animateProgressTo(target: Int, duration: Long) {
        if (progress == 100) {
            openSecondActivity()
            return
        }
        if (progressAnimator.isRunning) {
            progressAnimator.cancel()
        }
        progressAnimator.setIntValues(progress, target)
        progressAnimator.duration = duration
        progressAnimator.start()
    }

    /**
     * Each animation frame copies the animated int into progress and the bar, so progress always
     * tracks what the bar shows.
     */
    private val progressAnimator by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                progress = it.animatedValue as Int
                binding?.maxFProgress?.progress = progress
            }
            interpolator = LinearInterpolator()
            addListener(
                object : Animator.AnimatorListener {
                    // The loading animation and the dots run only while a progress animation is in
                    // flight.
                    override fun onAnimationStart(animation: Animator) {
                        binding?.maxFLoading?.playAnimation()
                        dotsAnimator.start()
                        progress = 0
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding?.maxFLoading?.cancelAnimation()
                        dotsAnimator.cancel()
                        // Navigation happens here when an animation lands exactly on 100; if the
                        // page is not visible then, onBindingResumed retries.
                        if (progress == 100) openSecondActivity()

                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
        }
    }

    /**
     * The 0→1 value picks the dot count: below 0.3 gives one dot, below 0.6 gives two, otherwise
     * three. With a 1500 ms cycle that is about 450 ms, 450 ms and 600 ms per state, repeating
     * forever.
     */
    private val dotsAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                val dots = when {
                    value < 0.3f -> "."
                    value < 0.6f -> ".."
                    else -> "..."
                }
                binding?.maxFTitle?.text = "Please wait for the first scan$dots"
            }
            duration = animDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }



    override fun onBindingCreated(binding: ActivityMaxGuideFirstBinding) {
        resetStatusBar()
        setLightStatusBar()
        // Records IS_INIT as true before the scan starts.
        PrefsManager.getInstance(this).put("IS_INIT", true)
        startScan()
    }

    private fun openSecondActivity() {
        // While hidden this returns without navigating; onBindingResumed calls it again once the
        // page comes back.
        if (!isPageVisible()) return
        val bundle = Bundle()
        bundle.putLong("TOTAL_SIZE", totalSize)
        ActivityNavigator.navigate(
            this@MaxGuideFirstActivity,
            MaxGuideSecondActivity::class.java,
            bundle,
            true
        )
    }

    override fun onBindingDestroyed(binding: ActivityMaxGuideFirstBinding) {
        this.binding?.maxFLoading?.cancelAnimation()
        progressAnimator.cancel()
    }

    /**
     * Catches the case where progress hit 100 while the page was hidden.
     */
    override fun onBindingResumed(binding: ActivityMaxGuideFirstBinding, firstResume: Boolean) {
        if (progress == 100) openSecondActivity()
    }

    // Spreads the scan over about five seconds and nudges the progress at most once a second.
    private fun startScan() {
        TaskRunner.execute(2) {
            val apps = AppListProvider.getApps(this)
            // With 50 apps the delay is 5000 / 50 = 100 ms per app, so the loop takes about five
            // seconds whatever the count.
            val sleepTime =
                if (apps.isEmpty()) 5000L else (5000f / apps.size.toFloat()).toLong()
            var lastUpdate = System.currentTimeMillis()
            apps.forEach {
                totalSize += it.size
                TaskRunner.execute(0) {
                    if (!isPageActive()) return@execute
                    // At 100 ms per app, roughly ten apps pass between nudges, and each nudge
                    // raises the target by 20 to 30.
                    if (System.currentTimeMillis() - lastUpdate >= 1000) {
                        lastUpdate = System.currentTimeMillis()
                        val randomValue =
                            IntRange(20, 30).random(Random.Default)
                        animateProgressTo(progress + randomValue, 1500)
                    }
                }
                Thread.sleep(sleepTime)
            }
            // After every app is counted, a short 500 ms run to 100 follows; when it ends,
            // onAnimationEnd opens the next page.
            TaskRunner.execute {
                if (!isPageActive()) return@execute
                animateProgressTo(100, 500)
            }
        }
    }


}
