/*
 * Base activity that inflates a ViewBinding through ViewBindingInflater and sets it as the content
 * view. It tracks a PageState that gates access to the binding, and forwards lifecycle callbacks
 * to BindingLifecycle. It also controls the status bar: the colour is applied to the window, a
 * MaxStatusBarView placeholder is kept at the front of the decor view, and the icon style is set
 * through system UI flags.
 */
package com.lanmelix.maxclean.master.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanmelix.maxclean.master.base.fzview.MaxStatusBarView
import unnamed.BindingLifecycle
import unnamed.ViewBindingInflater

/**
 * Activity基类
 * 继承这个类
 * 构造方法:无参数
 */
open class MaxBaseActivity<T : ViewBinding> : AppCompatActivity(), BindingLifecycle<T> {

    /**
     * The getter returns null in INIT or DESTROY, so subclasses see no binding before onCreate or
     * after destruction starts.
     */
    protected var binding: T? = null
        get() = if (isPageActive()) {
        field
    } else {
        null
    }

    private var statusBarInitialized = false
    /**
     * 设置状态栏图标为黑色，即：Light模式
     */
    fun setLightStatusBar() {
        setStatusBarStyle(true)
    }

    /**
     * 设置状态栏模式，在6.0以下的版本，配置失败
     *
     * @param light true, 代表Light模式，即黑色 false，代表Dark模式，即白色
     */
    fun setStatusBarStyle(light: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        resetStatusBar()

        if (light) {
            // Assigns, not ORs, so earlier visibility flags are replaced; both styles lay content
            // out under the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun resetStatusBar() {
        setStatusBarColor(null, true)
    }

    fun setStatusBarColor(color: Int?, matchLayout: Boolean) {
        val statusBarColor = color ?: Color.TRANSPARENT

        // Runs once per activity: the window must draw system-bar backgrounds, not the translucent
        // status, for statusBarColor to take effect.
        if (!statusBarInitialized) {
            // 第一步：设置沉浸式导航
            statusBarInitialized = true
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // 第二步：设置颜色
        window.statusBarColor = statusBarColor

        if (matchLayout) {
            val decor = window.decorView as ViewGroup

            // Recolours an existing placeholder at index 0 rather than adding another, so repeated
            // calls don't stack views.
            if (decor.childCount == 0) {
                // 1、添加状态栏占位View
                val statusBarView = MaxStatusBarView(this)
                statusBarView.setBackgroundColor(statusBarColor)
                decor.addView(statusBarView, 0)
            } else {
                val child = decor.getChildAt(0)

                if (child is MaxStatusBarView) {
                    child.setBackgroundColor(statusBarColor)
                } else {
                    // 1、添加状态栏占位View
                    val statusBarView = MaxStatusBarView(this)
                    statusBarView.setBackgroundColor(statusBarColor)
                    decor.addView(statusBarView, 0)
                }
            }
        }
    }

    /**
     * 设置状态栏图标为白色，即：Dark模式
     */
    fun setDarkStatusBar() {
        setStatusBarStyle(false)
    }

    override fun onBindingCreated(binding: T) {
        super<BindingLifecycle>.onBindingCreated(binding)
    }

    override fun onBindingDestroyed(binding: T) {
        super<BindingLifecycle>.onBindingDestroyed(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating, because the binding getter returns null while the state is INIT.
        pageState = PageState.RUNNING
        isFirstResume = true
        supportActionBar?.hide()
        @Suppress("UNCHECKED_CAST")
        val inflated = ViewBindingInflater.inflate(javaClass, layoutInflater) as T?
        binding = inflated
        if (inflated != null) {
            setContentView(inflated.root)
            onBindingCreated(inflated)
        }
    }

    /**
     * onBindingDestroyed runs while the state is still active so the binding is visible; after
     * DESTROY the getter hides it, and the field is cleared last.
     */
    override fun onDestroy() {
        binding?.let { onBindingDestroyed(it) }
        pageState = PageState.DESTROY
        super.onDestroy()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        binding?.let { onBindingStop(it) }
    }

    override fun onPause() {
        super.onPause()
        pageState = PageState.INVISIBLE
        binding?.let { onBindingPaused(it) }
    }

    /**
     * 是否第一次恢复
     */
    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        pageState = PageState.VISIBLE
        // Passes true only on the first resume after onCreate.
        binding?.let { onBindingResumed(it, isFirstResume) }
        if (isFirstResume) {
            isFirstResume = false
        }
    }

    /**
     * 获取页面状态
     */
    fun isPageActive() : Boolean = when(pageState){
        PageState.DESTROY -> false
        PageState.INIT -> false
        else -> true
    }
    /**
     * 返回当前页面是否在可见状态
     */
    fun isPageVisible(): Boolean = pageState == PageState.VISIBLE

    private var pageState: PageState = PageState.INIT
}
