/*
 * Runs either a junk clean or an app boost, depending on the fun-enum name in the launch intent,
 * and ends on MaxBoostAnimationActivity. For a boost, the installed apps are added to the list one
 * by one on a background task. For a clean, CacheCleaner is asked to scan, and it fills five fixed
 * categories. While the scan runs, the total size counts up and the background gradient fades
 * through queued colour pairs. The button stays disabled until scanFinished and listReady are set.
 * Pressing it removes the selected rows, kills their processes or deletes their files, and then
 * opens the result page, or waits until resume if the page is not visible.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import com.lanmelix.maxclean.master.databinding.ActivityMaxCleanBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import com.lanmelix.maxclean.master.other.MaxSlideLeftAnimator
import com.lanmelix.maxclean.master.ui.components.modifysystem.ErrorLinearLayoutManager
import java.util.LinkedList
import kotlin.concurrent.thread
import kotlin.random.Random
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdLogger
import unnamed.AppInfo
import unnamed.AppListProvider
import unnamed.CacheCleaner
import unnamed.CleanChildPath
import unnamed.CleanItem
import unnamed.EventReporter
import unnamed.FunUsageRecorder
import unnamed.FunctionChecker
import unnamed.GradientBackground
import unnamed.GradientColors
import unnamed.GradientSize
import unnamed.LongEvaluator
import unnamed.PermissionCallback
import unnamed.PermissionUtils
import unnamed.PrefsManager
import unnamed.TaskRunner
import unnamed.formatSize
import unnamed.onClickWithDebounce

class MaxCleanActivity : MaxBaseActivity<ActivityMaxCleanBinding>() {

    /**
     * These extra keys must match the ones the companion starters and startBoostAnimation put into
     * their bundles.
     */
    private val fromGuide by lazy { intent.getBooleanExtra("FROM_GUIDE", false) }
    /**
     * Every branch compares this against CLEAN, so any other name, including the UNKNOWN default,
     * takes the boost path.
     */
    private val funEnumName by lazy { intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name }
    private val inInterFromMain by lazy { intent.getBooleanExtra("EXTRA_IN_INTER_FROM_MAIN", false) }

    private val boostAdapter by lazy {
        // The enable check also requires boostListLoaded, so items cannot be toggled while apps
        // are still being added.
        BoostAdapter(
            this,
            { enabled -> binding?.cleanButton?.isEnabled = enabled },
            { !processingStarted && boostListLoaded }
        )
    }

    /**
     * Unlike the boost adapter, rows here can be toggled while the scan is still running; only
     * processing blocks them.
     */
    private val cleanAdapter by lazy {
        CleanAdapter(
            this,
            onSelectChange = { enabled -> binding?.cleanButton?.isEnabled = enabled },
            canClick = { !processingStarted }
        )
    }

    /**
     * Set once so that startBoostScan launches its background task only one time.
     */
    private var boostScanStarted = false
    /**
     * Guards both list setups, so the interstitial callback and the direct path cannot attach an
     * adapter twice.
     */
    private var listInitialized = false
    /**
     * Becomes true when scanning ends. The button handler, the colour chaining in onAnimationEnd
     * and the 300 ms colour duration all read it.
     */
    private var scanFinished = false
    private var processingStarted = false
    private var boostListLoaded = false
    private var scanRequested = false
    private var listReady = false
    /**
     * Set when removal finishes while the page is hidden; onBindingResumed then opens the result
     * page.
     */
    private var resultPending = false

    /**
     * A width of 0 means the layout has not been measured yet; setGradientColors fills in the size
     * on its first layout pass.
     */
    private val gradientSize = GradientSize(0, 0)

    /**
     * Each colour pair is consumed by poll, so at most four colour transitions happen per page,
     * and later playNextColor calls do nothing.
     */
    private val colorQueue = LinkedList(
        listOf(
            GradientColors(Color.parseColor("#3AE2C5"), Color.parseColor("#01B4CE")),
            GradientColors(Color.parseColor("#785FFB"), Color.parseColor("#4147FF")),
            GradientColors(Color.parseColor("#FEB94A"), Color.parseColor("#FA6430")),
            GradientColors(Color.parseColor("#F47C7D"), Color.parseColor("#F33937"))
        )
    )

    private val argbEvaluator = ArgbEvaluator()

    private var targetColors: GradientColors? = null
    private var currentColors: GradientColors? = null
    /**
     * startColor and endColor always hold the colours currently on screen. Each new transition
     * starts from them, so a cancelled blend resumes from its mid-point.
     */
    private var startColor: Int = Color.parseColor("#35CCFF")
    private var endColor: Int = Color.parseColor("#409BFF")

    /**
     * scannedSize is the running total found so far, and displayedSize is the value shown on
     * screen; animateScannedSize moves the shown value toward the total.
     */
    private var scannedSize = 0L
    private var displayedSize = 0L

    private var sizeAnimator: ValueAnimator? = null

    companion object {
        /**
         * These keys store the per-function optimize counter that startBoostAnimation raises.
         */
        var cleanPrefKey = "SP_PHONE_IS_CLEAN"
        var boostPrefKey = "SP_PHONE_IS_BOOST"

        /**
         * Unlike startBoost, this sets FROM_GUIDE, so a boost started this way logs the
         * guide_inboost event when the button is pressed.
         */
        fun startBoostFromGuide(context: Context) {
            val bundle = Bundle().apply {
                putString("EXTRA_FUN_ENUM", FunEnum.BOOST.name)
                putBoolean("FROM_GUIDE", true)
            }
            ActivityNavigator.navigate(context, MaxCleanActivity::class.java, bundle, true)
        }

        fun startBoost(context: Context, inInterFromMain: Boolean = false) {
            val bundle = Bundle().apply {
                putString("EXTRA_FUN_ENUM", FunEnum.BOOST.name)
                putBoolean("EXTRA_IN_INTER_FROM_MAIN", inInterFromMain)
            }
            ActivityNavigator.navigate(context, MaxCleanActivity::class.java, bundle, true)
        }

        fun startClean(context: Context, inInterFromMain: Boolean = false) {
            val bundle = Bundle().apply {
                putString("EXTRA_FUN_ENUM", FunEnum.CLEAN.name)
                putBoolean("EXTRA_IN_INTER_FROM_MAIN", inInterFromMain)
            }
            ActivityNavigator.navigate(context, MaxCleanActivity::class.java, bundle, true)
        }
    }

    /**
     * 背景渐变的颜色过渡动画：fraction 从 0 到 1，在 currentColors 与 targetColors 之间插值
     */
    private val colorAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                // Frames that arrive after the page stops being active leave the colours and
                // background untouched.
                if (!isPageActive()) return@addUpdateListener
                val target = targetColors ?: return@addUpdateListener
                val current = currentColors ?: return@addUpdateListener
                // The colours blend from current to target as fraction goes from 0 to 1.
                startColor = argbEvaluator.evaluate(fraction, current.start, target.start) as Int
                endColor = argbEvaluator.evaluate(fraction, current.end, target.end) as Int
                setGradientColors(startColor, endColor)
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    // 从当前显示的颜色开始过渡
                    currentColors = GradientColors(startColor, endColor)
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    targetColors = null
                    currentColors = null
                    // During the scan, each transition is triggered by progress. After it, each
                    // finished transition chains the next queued pair until the queue is empty; a
                    // cancelled one (fraction below 1) leaves that to the playNextColor that cancelled it.
                    if (scanFinished && (animation as ValueAnimator).animatedFraction == 1f) {
                        // 扫描结束后继续播放剩余的颜色
                        playNextColor()
                    }
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
    }

    private val sizeEvaluator = LongEvaluator()

    override fun onBindingCreated(binding: ActivityMaxCleanBinding) {
        resetStatusBar()
        setDarkStatusBar()
        // valueOf throws IllegalArgumentException if the extra is not the name of a FunEnum
        // constant.
        FunUsageRecorder.record(FunEnum.valueOf(funEnumName))
        EventReporter.logEvent(this, "func_usetimes")
        AdCacheManager.getInstance().requestAd(this, "mulit-inter")
        AdCacheManager.getInstance().requestAd(this, "mulit-native")
        AdCacheManager.getInstance().requestAd(this, "mulitRsBack-inter")
        if (inInterFromMain) {
            AdCacheManager.getInstance().requestAd(this, "mulitIN-inter")
        }
        // With no apps to boost, the page skips the list, gradient and button setup and goes
        // straight to the result page.
        if (funEnumName == FunEnum.BOOST.name && AppListProvider.getApps(this).isEmpty()) {
            // 没有可加速的应用时直接进入结果动画页
            startBoostAnimation()
            return
        }
        AdLogger.tag("ADASDAS").log("funEnum:$funEnumName")
        setGradientColors(startColor, endColor)
        // Both sizes are 0 at this point, so the call returns without creating an animator.
        animateScannedSize()
        if (funEnumName == FunEnum.CLEAN.name) {
            binding.headerTitle.text = "Clean"
            binding.cleanButton.text = "Clean"
            binding.selectedSize.text = "Junks can be delete"
        } else {
            binding.headerTitle.text = "Boost"
            binding.cleanButton.text = "Close"
            binding.selectedSize.text = getString(R.string.status_scan_boost)
        }
        // When a cached interstitial exists, the list and scan start only from its completion
        // callback; setupList rechecks isPageActive for that reason.
        if (inInterFromMain) {
            val advert = AdCacheManager.getInstance().fetchCached(this, "mulitIN-inter")
            if (advert != null) {
                advert.showAds(this, false) {
                    setupList(binding)
                }
            } else {
                setupList(binding)
            }
        } else {
            setupList(binding)
        }
        binding.backButton.onClickWithDebounce {
            ActivityNavigator.navigate(this, MaxMainActivity::class.java, finishCurrent = true, clearTask = true)
        }
        binding.cleanButton.onClickWithDebounce {
            // 扫描未完成或已经开始处理时不响应
            if (processingStarted || !scanFinished || !listReady) return@onClickWithDebounce
            // After this the user can only leave through the result page, because the back button
            // is hidden and onBackPressed ignores Back.
            binding.backButton.visibility = View.GONE
            processingStarted = true
            if (funEnumName == FunEnum.CLEAN.name) {
                runClean()
            } else {
                if (fromGuide) {
                    EventReporter.logEvent(this, "guide_inboost")
                }
                runBoost()
            }
        }
    }

    /**
     * Back is ignored; the page is left through backButton or the result page.
     */
    override fun onBackPressed() {}

    private fun setupList(binding: ActivityMaxCleanBinding) {
        if (!isPageActive()) return
        if (funEnumName == FunEnum.CLEAN.name) {
            setupCleanList(binding)
        } else {
            setupBoostList(binding)
        }
    }

    /**
     * Each call restarts from the value currently shown. For example, if displayedSize is 2 MB
     * mid-animation and scannedSize is now 10 MB, the old animator is cancelled and a new 1500 ms
     * linear run goes from 2 MB to 10 MB. Calls with nothing new return early.
     */
    private fun animateScannedSize() {
        if (displayedSize == scannedSize) return
        sizeAnimator?.cancel()

        /**
         * 把显示的大小动画到当前扫描到的大小
         */
        sizeAnimator = ValueAnimator.ofObject(sizeEvaluator, displayedSize, scannedSize).apply {
            addUpdateListener { anim ->
                val value = anim.animatedValue as Long
                displayedSize = value
                if (isPageActive()) {
                    val sizeInfo = formatSize(displayedSize)
                    binding?.totalSize?.text = sizeInfo.value
                    binding?.fileCount?.text = sizeInfo.unit
                }
            }
            duration = 1500L
            interpolator = LinearInterpolator()
        }
        sizeAnimator?.start()
    }

    /**
     * The delay spreads the list over about three seconds. For example, 6 apps wait 3000 / 6 = 500
     * ms each, and 7 apps wait 428 ms because of integer division. With no apps the loop never
     * runs.
     */
    private fun startBoostScan() {
        if (boostScanStarted) return
        boostScanStarted = true
        TaskRunner.execute(2) {
            // 逐个把应用加入列表，模拟扫描过程
            val boostAppList = AppListProvider.getApps(this)
            val itemCount = boostAppList.size
            val totalDuration = 3000L
            val delay = if (itemCount == 0) totalDuration else totalDuration / itemCount
            var lastProgressTime = System.currentTimeMillis()

            for (app in boostAppList) {
                // Every scanned app starts selected, so pressing the button with no toggling
                // boosts all of them.
                app.isSelected = true
                // The total is raised on the worker thread before the row is handed off, so a
                // throttled update may already include apps whose rows are not shown yet.
                scannedSize += app.size
                TaskRunner.execute(0) {
                    if (!isPageActive()) return@execute
                    //每300ms更新一次
                    if (System.currentTimeMillis() - lastProgressTime >= 300L) {
                        lastProgressTime = System.currentTimeMillis()
                        if (scannedSize != 0L) {
                            playNextColor()
                        }
                        animateScannedSize()
                    }
                    boostAdapter.addItem(app)
                }
                Thread.sleep(delay)
            }
            // This last update marks the scan finished and pushes the final total. Because
            // scanFinished is now true, the colour animator chains through the remaining colour
            // pairs at 300 ms each.
            TaskRunner.execute {
                if (!isPageActive()) return@execute
                scanFinished = true
                if (scannedSize != 0L) {
                    playNextColor()
                }
                animateScannedSize()
            }
            // Rows stay locked for another half second after scanning. The boost adapter's click
            // check reads boostListLoaded, so toggling starts only after this flag is set.
            Thread.sleep(500L)
            boostListLoaded = true
            TaskRunner.execute {
                if (!isPageActive()) return@execute
                // If the list ended up empty, nothing is waiting on the button, so the boost runs
                // at once and leads to the result page.
                if (boostAdapter.listData.isEmpty()) {
                    runBoost()
                } else {
                    binding?.cleanButton?.isEnabled = true
                    listReady = true
                }
            }
        }
    }

    private fun isAppSelected(app: AppInfo) = app.isSelected

    private fun isCleanItemSelected(item: CleanItem) = item.isSelected

    /**
     * Removal runs through the adapter, and each removed app's background processes are killed in
     * onItemRemoved. onFinished opens the result page, or defers it to onBindingResumed if the
     * page is not visible.
     */
    private fun runBoost() {
        FunctionChecker.getInstance()
            .markInvalid(this, MaxFunction.BOOST)

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        /**
         * 移除选中的应用，并结束它们的后台进程
         */
        boostAdapter.removeMatchingAsync(
            { isAppSelected(it) },
            object : MaxBaseAdapter.RemoveCallback<AppInfo> {
                override fun onFinished() {
                    if (isPageVisible()) {
                        startBoostAnimation()
                    } else {
                        resultPending = true
                    }
                }

                override fun onItemRemoved(item: AppInfo?) {
                    if (item != null) {
                        activityManager.killBackgroundProcesses(item.packageName)
                    }
                }
            }
        )
    }

    /**
     * Removes every selected category. For each child path of a removed category, its two prefs
     * entries are cleared and the file is deleted, then the result page opens as in runBoost.
     */
    private fun runClean() {
        FunctionChecker.getInstance()
            .markInvalid(this, MaxFunction.CLEAN)
        val prefs = PrefsManager.getInstance(this)
        cleanAdapter.removeMatchingAsyncDelayed(
            { isCleanItemSelected(it) },
            object : MaxBaseAdapter.RemoveCallback<CleanItem> {
                override fun onFinished() {
                    if (isPageVisible()) {
                        startBoostAnimation()
                    } else {
                        resultPending = true
                    }
                }

                override fun onItemRemoved(item: CleanItem?) {
                    if (item != null) {
                        for (child in item.children) {
                            prefs.remove("RANDOM_LOG_${child.name}")
                            prefs.remove("RANDOM_PKK_${child.name}")
                            CacheCleaner.deleteFile(child.path)
                        }
                    }
                }
            })
    }

    /**
     * A new GradientBackground is built on every call, including each colour-animation frame,
     * using the size stored in gradientSize.
     */
    private fun updateGradient(startColors: Int, endColors: Int) {
        binding?.cleanLayout?.background = GradientBackground(
            gradientSize.width,
            gradientSize.height,
            startColors,
            endColors
        )
    }

    /**
     * Attaching the adapter before startBoostScan lets the rows queued by the scan appear as they
     * are added.
     */
    private fun setupBoostList(binding: ActivityMaxCleanBinding) {
        if (listInitialized) return
        listInitialized = true
        binding.recyclerView.layoutManager = ErrorLinearLayoutManager(this)
        binding.recyclerView.adapter = boostAdapter
        startBoostScan()
    }

    /**
     * The scan callback matches results to rows by title, so these five titles must equal the
     * category strings CacheCleaner reports.
     */
    private fun setupCleanList(binding: ActivityMaxCleanBinding) {
        if (listInitialized) return
        listInitialized = true
        binding.recyclerView.layoutManager = ErrorLinearLayoutManager(this)
        binding.recyclerView.adapter = cleanAdapter
        binding.recyclerView.itemAnimator = MaxSlideLeftAnimator()
        val categoryList = arrayListOf(
            CleanItem(R.drawable.cat_cache, "Cache"),
            CleanItem(R.drawable.cat_ad, "Ad junks"),
            CleanItem(R.drawable.cat_log, "Log files"),
            CleanItem(R.drawable.cat_apk, "Apks"),
            CleanItem(R.drawable.cat_other, "Others")
        )

        cleanAdapter.setItems(categoryList)
        requestPermissionAndScan()
    }

    /**
     * Both outcomes start the scan, so a denied permission still leads to a scan. scanRequested
     * stops a second request.
     */
    private fun requestPermissionAndScan() {
        if (scanRequested) return
        scanRequested = true
        PermissionUtils.getInstance().request(
            MaxCleanActivity::class.java,
            this,
            object : PermissionCallback {
                override fun onGranted() {
                    startJunkScan()
                }

                override fun onDenied() {
                    startJunkScan()
                }
            }
        )
    }

    /**
     * The progress callback adds each file's size to the total and appends the file to the
     * category row whose title matches. Size and colour updates are limited to one per 1400 ms.
     * The completion block then prunes empty categories and enables the button.
     */
    private fun startJunkScan() {
        var lastProgressTime = System.currentTimeMillis()
        CacheCleaner.scanJunk(this, 2000L, 10000L, { category, file ->
            scannedSize += file.size
            if (isPageActive()) {
                // 每1400ms更新一次
                if (System.currentTimeMillis() - lastProgressTime >= 1400L) {
                    lastProgressTime = System.currentTimeMillis()
                    if (scannedSize != 0L) {
                        playNextColor()
                    }
                    animateScannedSize()
                }
                cleanAdapter.refreshMatching({ it.title == category }) { item ->
                    item.children.add(CleanChildPath(file.file.absolutePath, file.file.name))
                    item.size = item.size + file.size
                    "updateSize"
                }
            }
        }) {
            scanFinished = true
            if (scannedSize != 0L) {
                playNextColor()
            }
            animateScannedSize()
            thread {
                // 逐个移除没有垃圾的分类，其余的结束加载状态
                val items = ArrayList<CleanItem>()
                // The loop walks a copy, because removals posted to the UI thread change the
                // adapter's list during iteration.
                items.addAll(cleanAdapter.listData)
                for (clean in items) {
                    if (isPageActive()) {
                        if (clean.size == 0L) {
                            // Each empty category waits 500 ms before its removal is posted, so
                            // empty rows slide out one at a time.
                            Thread.sleep(500L)
                            runOnUiThread {
                                cleanAdapter.removeData { it.title == clean.title }
                            }
                        } else {
                            runOnUiThread {
                                cleanAdapter.refreshMatching({ it.title == clean.title }) { item ->
                                    item.isScanning = false
                                    "updateState"
                                }
                            }
                        }
                    }
                }
                Thread.sleep(500L)
                if (isPageActive()) {
                    runOnUiThread {
                        // If every category was empty, the clean runs without a press and goes
                        // straight to the result page.
                        if (cleanAdapter.listData.isEmpty()) {
                            runClean()
                        } else {
                            binding?.cleanButton?.isEnabled = true
                            listReady = true
                        }
                    }
                }
            }
        }
    }

    /**
     * A running transition is cancelled first. Its onAnimationEnd then clears targetColors and
     * skips chaining because its fraction is below 1. Only after that is the new target set, so
     * the end handler cannot wipe it. After the scan, each transition lasts 300 ms instead of 1500
     * ms.
     */
    private fun playNextColor() {
        val colors = colorQueue.poll() ?: return
        if (colorAnimator.isRunning) {
            colorAnimator.cancel()
        }
        targetColors = colors
        // 扫描结束后加快颜色切换
        colorAnimator.duration = if (scanFinished) 300L else 1500L
        colorAnimator.start()
    }

    /**
     * The colours are captured when the post is scheduled, so a layout that is not measured yet
     * gets the colours requested at that moment.
     */
    private fun setGradientColors(startColors: Int, endColors: Int) {
        if (gradientSize.width == 0) {
            // 布局尚未测量时，等布局完成后再取宽高
            binding?.let { currentBinding ->
                currentBinding.cleanLayout.post {
                    gradientSize.width = currentBinding.cleanLayout.width
                    gradientSize.height = currentBinding.cleanLayout.height
                    updateGradient(startColors, endColors)
                }
            }
        } else {
            updateGradient(startColors, endColors)
        }
    }

    override fun onBindingDestroyed(binding: ActivityMaxCleanBinding) {
        sizeAnimator?.cancel()
    }

    /**
     * This picks up a result that finished while the page was hidden.
     */
    override fun onBindingResumed(binding: ActivityMaxCleanBinding, firstResume: Boolean) {
        if (resultPending) {
            startBoostAnimation()
        }
    }

    /**
     * Both functions raise their own counter by a random 2 to 5, and the new value is stored only
     * if it is at most 50. For example, 46 + 4 = 50 is saved, while 48 + 3 = 51 is dropped and 48
     * stays. The fun name and guide flag are passed on to the result page.
     */
    private fun startBoostAnimation() {
        val prefs = PrefsManager.getInstance(this)
        val isClean = funEnumName == FunEnum.CLEAN.name
        if (isClean) {
            val cleanOptimizeInt = prefs.getValue(cleanPrefKey, 0) + (2..5).random(Random)
            if (cleanOptimizeInt <= 50) {
                AdLogger.tag("MAX_CLEAN").log("optimize:$cleanOptimizeInt")
                prefs.put(cleanPrefKey, cleanOptimizeInt)
            }
        } else {
            val boostOptimizeInt = prefs.getValue(boostPrefKey, 0) + (2..5).random(Random)
            if (boostOptimizeInt <= 50) {
                AdLogger.tag("MAX_CLEAN").log("optimize:$boostOptimizeInt")
                PrefsManager.getInstance(this).put(boostPrefKey, boostOptimizeInt)
            }
        }
        val bundle = Bundle().apply {
            putString("EXTRA_FUN_ENUM", funEnumName)
            putBoolean("FROM_GUIDE", fromGuide)
        }
        ActivityNavigator.navigate(this, MaxBoostAnimationActivity::class.java, bundle, true)
    }
}
