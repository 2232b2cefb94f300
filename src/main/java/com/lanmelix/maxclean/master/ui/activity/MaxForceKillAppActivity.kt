/*
 * Runs the battery saver or CPU cooler screen, which one of the two companion launchers starts
 * with a fun name that picks the title and Lottie asset. Navigation to MaxSuccessActivity follows
 * the end of the Lottie view. The color animator has no listener and only fades the background
 * gradient over 3000 ms. Lottie progress also drives the dotted status text. If the Lottie ends
 * while the page is hidden, finishPending makes a later non-first resume navigate instead of
 * resuming.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxForceKillAppBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import unnamed.ActivityNavigator
import unnamed.GradientBackground
import unnamed.activityViewModel
import unnamed.startActivityWithAnim

/**
 * 强制关闭后台应用
 */
class MaxForceKillAppActivity : MaxBaseActivity<ActivityMaxForceKillAppBinding>() {
    companion object {
        private const val EXTRA_FUN_ENUM = "EXTRA_FUN_ENUM"

        /**
         * The two launchers differ only in the FunEnum name stored under EXTRA_FUN_ENUM.
         */
        fun launchBatterySaver(context: Context) {
            context.startActivityWithAnim(MaxForceKillAppActivity::class.java, Bundle().apply {
                putString(EXTRA_FUN_ENUM, FunEnum.BATTERY_SAVER.name)
            }, true)
        }

        fun launchCpuCooler(context: Context) {
            context.startActivityWithAnim(MaxForceKillAppActivity::class.java, Bundle().apply {
                putString(EXTRA_FUN_ENUM, FunEnum.CPU_COOLER.name)
            }, true)
        }
    }

    /**
     * Set only by navToSuccess when the page is hidden, and read only in the non-first branch of
     * onBindingResumed.
     */
    private var finishPending = false
    private var startColorTop = "#f07a79".toColorInt()     // 顶部起始色
    private var startColorBottom = "#f33737".toColorInt()  // 底部起始色
    private var endColorTop = "#33caff".toColorInt()       // 顶部结束色
    private var endColorBottom = "#4098ff".toColorInt()
    private val argbEvaluator = ArgbEvaluator()
    /**
     * No duration is set here; onBindingCreated sets it. The color fade neither waits on
     * navigation nor triggers it.
     */
    private val animator by lazy {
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
                binding?.maxKillRllo?.background =
                    GradientBackground(
                        viewModel.getScheme().start,
                        viewModel.getScheme().end,
                        topColor,
                        bottomColor
                    )
            }
            interpolator = LinearInterpolator()
        }
    }
    /**
     * A missing extra becomes UNKNOWN, which falls into the CPU cooler branch and the "Cooling"
     * text.
     */
    private val funEnumName by lazy {
        intent.getStringExtra(EXTRA_FUN_ENUM) ?: FunEnum.UNKNOWN.name
    }

    /**
     * The progress comes from the Lottie view's update listener. The tests are strict less-than,
     * so 0.25 already shows two dots and 0.60 shows three; for example 0.4 under battery saver
     * gives "Battery Saving. .". The text changes only while isPageActive() is true.
     */
    private fun updateLoadingText(binding: ActivityMaxForceKillAppBinding, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        val dots = when {
            progress < 0.25f -> "."
            progress < 0.60f -> ". ."
            else -> ". . ."
        }
        if (isPageActive()) {
            when (funEnumName) {
                FunEnum.BATTERY_SAVER.name -> binding.maxKillTimer.text = "Battery Saving$dots"
                else -> binding.maxKillTimer.text = "Cooling$dots"
            }
        }
    }

    /**
     * When the page is visible, it opens the success screen with the fun name and finishes this
     * page; otherwise it defers to onBindingResumed.
     */
    private fun navToSuccess() {
        if (isPageVisible()) {
            ActivityNavigator.navigate(this, MaxSuccessActivity::class.java, Bundle().apply {
                putString(EXTRA_FUN_ENUM, funEnumName)
            }, finishCurrent = true)
        } else {
            finishPending = true
        }
    }

    /**
     * An empty override without super, so system back cannot leave in the middle of a run.
     */
    override fun onBackPressed() {
        //不做任何处理
    }

    private val viewModel by lazy { activityViewModel() }
    override fun onBindingCreated(binding: ActivityMaxForceKillAppBinding) {
        resetStatusBar()
        setDarkStatusBar()

        // Only BATTERY_SAVER gets the battery asset and the repeat count; every other name is
        // treated as CPU cooler.
        when (funEnumName) {
            FunEnum.BATTERY_SAVER.name -> {
                binding.maxKillTitle.text = "Battery Saver"
                binding.maxKillLoding.setAnimation("l/a/battery.json")
                // Two repeats come after the first play, so the Lottie ends, and navigation runs,
                // only after three passes. The CPU asset plays once.
                binding.maxKillLoding.repeatCount =  2
            }
            else -> {
                binding.maxKillTitle.text = "CPU Cooler"
                binding.maxKillLoding.setAnimation("l/a/cpu.json")
            }
        }

        // The duration is fixed at 3000 ms whatever the Lottie length, so the gradient may finish
        // before or after navigation.
        animator.duration = 3000

        //更新加载文字
        binding.maxKillLoding.addAnimatorUpdateListener { updateLoadingText(binding, it) }
        //当播放完成之后跳转页面
        binding.maxKillLoding.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Each Lottie end goes through navToSuccess, which either leaves now or sets
            // finishPending.
            override fun onAnimationEnd(animation: Animator) {
                navToSuccess()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    override fun onBindingDestroyed(binding: ActivityMaxForceKillAppBinding) {
        // The color animator has no end listener, so cancelling it has no effect on navigation.
        animator.cancel()
        binding.maxKillLoding.cancelAnimation()
    }

    override fun onBindingPaused(binding: ActivityMaxForceKillAppBinding) {
        binding.maxKillLoding.pauseAnimation()
        animator.pause()
    }

    override fun onBindingResumed(binding: ActivityMaxForceKillAppBinding, firstResume: Boolean) {
        // The firstResume branch starts both animations without checking finishPending. Only the other
        // branch handles a finish that happened while hidden.
        if (firstResume) {
            binding.maxKillLoding.playAnimation()
            animator.start()
        } else {
            if (finishPending) {
                // Same target and extra as navToSuccess, but it calls ActivityNavigator.navigate directly with no
                // visibility check.
                ActivityNavigator.navigate(this, MaxSuccessActivity::class.java, Bundle().apply {
                    putString(EXTRA_FUN_ENUM, funEnumName)
                }, finishCurrent = true)
            } else {
                // Continues the animations that onBindingPaused paused.
                binding.maxKillLoding.resumeAnimation()
                animator.resume()
            }
        }
    }

}
