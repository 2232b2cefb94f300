/*
 * Runs a timed boost or clean screen: it calls FunctionChecker.markInvalid for the chosen
 * function, plays a Lottie animation and fades the background gradient from the start colors to
 * the end colors, then opens MaxSuccessActivity. The 3000 ms progressAnimator owns the timing,
 * because its end calls navToSuccess; the Lottie view's updates only drive the dotted status text.
 * The lifecycle hooks pause, resume and cancel both animations together. If the animator ends
 * while the page is hidden, finishPending makes the next resume navigate instead of resuming.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxBoostBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import unnamed.ActivityNavigator
import unnamed.FunctionChecker
import unnamed.GradientBackground
import unnamed.activityViewModel
import unnamed.onClickWithDebounce

class MaxBoostAnimationActivity : MaxBaseActivity<ActivityMaxBoostBinding>() {
    private val isFromGuide by lazy {
        intent.getBooleanExtra(EXTRA_FROM_GUIDE, false)
    }
    /**
     * Set by navToSuccess when the page is hidden, and checked first in onBindingResumed, so a
     * finished run navigates there rather than replaying.
     */
    private var finishPending = false
    /**
     * A missing extra falls back to UNKNOWN, which onBindingCreated handles like boost.
     */
    private val funEnumName by lazy {
        intent.getStringExtra(EXTRA_FUN_ENUM) ?: FunEnum.UNKNOWN.name
    }
    /**
     * The start and end pairs feed argbEvaluator: fraction 0 gives the start pair, 1 gives the end
     * pair, and 0.5 gives a per-channel midpoint.
     */
    private var startColorTop = "#f07a79".toColorInt()     // 顶部起始色
    private var startColorBottom = "#f33737".toColorInt()  // 底部起始色
    private var endColorTop = "#33caff".toColorInt()       // 顶部结束色
    private var endColorBottom = "#4098ff".toColorInt()
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Lazy, so resume, pause and destroy all act on one shared animator.
     */
    private val progressAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                // 动画进度从0→1，进行渐变颜色计算
                // 插值进度（0~1）
                val fraction = animator.animatedValue as Float
                // 计算当前时刻的渐变颜色
                val topColor =
                    argbEvaluator.evaluate(fraction, startColorTop, endColorTop) as Int
                val bottomColor =
                    argbEvaluator.evaluate(fraction, startColorBottom, endColorBottom) as Int
                // 更新背景
                binding?.boostingLayout?.background =
                    GradientBackground(
                        viewModel.getScheme().start,
                        viewModel.getScheme().end,
                        topColor,
                        bottomColor
                    )
            }

            // Captured by the listener. Android calls onAnimationEnd after onAnimationCancel, so
            // this flag stops the cancel in onBindingDestroyed from opening the success screen.
            var isCancel = false
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Reset so that any later start can navigate again.
                    isCancel = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCancel) {
                        navToSuccess()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCancel = true
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            // With linear timing over 3000 ms, the colors are halfway at 1500 ms.
            interpolator = LinearInterpolator()
            duration = 3000
        }
    }

    companion object {
        private const val EXTRA_FUN_ENUM = "EXTRA_FUN_ENUM"
        private const val EXTRA_FROM_GUIDE = "FROM_GUIDE"
    }

    /**
     * Progress comes from lottieView's updates, so the dots follow the Lottie animation, not
     * the color animator.
     */
    private fun updateLoadingText(binding: ActivityMaxBoostBinding, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // The ranges are checked in order, so 0.30 gets one dot and 0.80 gets two; for example 0.5
        // shows "Speed Up . ." and 0.9 shows three dots.
        when (progress) {
            in 0.00f..0.30f -> binding.boostingText.text = "Speed Up ."
            in 0.30f..0.80f -> binding.boostingText.text = "Speed Up . ."
            else -> binding.boostingText.text = "Speed Up . . ."
        }
    }

    override fun onBindingCreated(binding: ActivityMaxBoostBinding) {
        resetStatusBar()
        setDarkStatusBar()

        // Only CLEAN selects the clean asset. Any other name, UNKNOWN included, gets the boost
        // title, asset and MaxFunction.BOOST.
        when (funEnumName) {
            FunEnum.CLEAN.name -> {
                binding.headerTitle.text = "Clean"
                binding.lottieView.setAnimation("l/a/max_clean_optimize.json")
                FunctionChecker.getInstance().markInvalid(this, MaxFunction.CLEAN)
            }
            else -> {
                binding.headerTitle.text = "Boost"
                binding.lottieView.setAnimation("l/a/max_booster_optimize.json")
                FunctionChecker.getInstance().markInvalid(this, MaxFunction.BOOST)
            }
        }

        // Goes to MaxMainActivity and clears the task. This is the only way out, because
        // onBackPressed does nothing.
        binding.backButton.onClickWithDebounce {
            ActivityNavigator.navigate(this, MaxMainActivity::class.java, finishCurrent = true, clearTask = true)
        }

        binding.lottieView.addAnimatorUpdateListener { updateLoadingText(binding, it) }
    }

    private val viewModel by lazy { activityViewModel() }

    override fun onBindingDestroyed(binding: ActivityMaxBoostBinding) {
        progressAnimator.cancel()
        binding.lottieView.cancelAnimation()
    }

    /**
     * An empty override without super, so system back neither finishes the page nor interrupts the
     * run.
     */
    override fun onBackPressed() {
        //不做任何处理
    }

    override fun onBindingPaused(binding: ActivityMaxBoostBinding) {
        progressAnimator.pause()
        binding.lottieView.pauseAnimation()
    }

    /**
     * firstResume starts both animations from zero; later resumes continue from where
     * onBindingPaused stopped them.
     */
    override fun onBindingResumed(binding: ActivityMaxBoostBinding, firstResume: Boolean) {
        if (finishPending) {
            navToSuccess()
        } else {
            if (firstResume) {
                progressAnimator.start()
                binding.lottieView.playAnimation()
            } else {
                progressAnimator.resume()
                binding.lottieView.resumeAnimation()
            }
        }
    }

    private fun navToSuccess() {
        // When the page is visible, it passes the fun name and guide flag and finishes this page;
        // otherwise it only sets the flag.
        if (isPageVisible()) {
            ActivityNavigator.navigate(this, MaxSuccessActivity::class.java, Bundle().apply {
                putString(EXTRA_FUN_ENUM, funEnumName)
                putBoolean(EXTRA_FROM_GUIDE, isFromGuide)
            }, finishCurrent = true)
        } else {
            finishPending = true
        }
    }
}
