/*
 * Runs a timed network security check screen. Five SecurityItem rows go into a non-scrolling list,
 * coarse location permission is requested, and startScan then steps through the rows about one
 * second apart, marking each scanned and, when connected, passed or failed from a
 * WifiNetworkChecker query. A repeating ValueAnimator animates dots in the title, and the listener
 * on maxNetworkLoading starts and cancels it. Rows are edited in place in items and pushed to the
 * adapter by index, then MaxSuccessActivity opens with whether any check failed.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxNetworkSecurityBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import com.lanmelix.maxclean.master.ui.components.MaxSecurityDecoration
import com.lanmelix.maxclean.master.ui.components.modifysystem.ErrorLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdLogger
import unnamed.FunUsageRecorder
import unnamed.FunctionChecker
import unnamed.SecurityItem
import unnamed.WifiNetworkChecker
import unnamed.onClickWithDebounce
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope backed by MainScope, so the bare launch in startScan runs on the
 * main thread and ends with this.cancel() in onBindingDestroyed.
 */
class MaxNetworkSecurityActivity : MaxBaseActivity<ActivityMaxNetworkSecurityBinding>(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext = scope.coroutineContext
    /**
     * Rows in display order; startScan addresses them as indices 0 to 4, so that order must match
     * the adds in onBindingCreated.
     */
    private val items = ArrayList<SecurityItem>()
    private val adapter by lazy {
        MaxNetsecurityAdapter(this)
    }
    /**
     * Goes from 0 to 1 over 1500 ms and restarts forever; being lazy, it is first built when the
     * loading animation's start listener calls start.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                updateAnimatedText(animation)
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1500
        }
    }

    private fun updateAnimatedText(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // Within each 1500 ms cycle this shows one dot for the first 450 ms (below 0.3), two until
        // 900 ms (below 0.6), and three for the rest.
        val text = when {
            progress < 0.3f -> {
                "."
            }

            progress < 0.6f -> {
                ". ."
            }

            else -> {
                ". . ."
            }
        }
        // The null-safe access means a tick after the binding is gone changes nothing.
        binding?.maxMainTitle?.text = "Analyzing$text"
    }

    private fun openResultPage(hasError: Boolean) {
        val bundle = Bundle().apply {
            // The result page gets the function name and the error flag under these two keys.
            putString("EXTRA_FUN_ENUM", FunEnum.NETWORK_SECURITY.name)
            putBoolean("WIFI_SECURITY_HAVE_ERROR", hasError)
        }
        ActivityNavigator.navigate(this, MaxSuccessActivity::class.java, bundle, true)
    }


    // -1 until the device count callback has delivered a result
    private var deviceCount = -1


    /**
     * Must run after onBindingCreated has filled items and set the adapter, since every step
     * indexes a row directly. The device count request starts first and runs alongside the other
     * checks.
     */
    private fun startScan() {
        // Returns without scanning if the binding is already gone.
        val binding = binding ?: return
        val wifiChecker = WifiNetworkChecker(this)
        wifiChecker.fetchReachableCount { count ->
            AdLogger.tag("MAX_SECURITY")
                .log("get result:" + count)
            deviceCount = count
        }
        launch {
            delay(1000)
            // Starts true, so when there is no connection the result page is told of an error even
            // though no check ran.
            var hasError = true


            // Connected or VPN: each check queries the checker on Dispatchers.IO, then updates its
            // row back on the main thread. Otherwise the else branch only marks each row scanned,
            // leaving isPassed false.
            if (wifiChecker.isConnectedOrVpn()) {
                binding.maxSecurityList.scrollToPosition(0)
                // In each check, isPassed is set to true only when that check does not set
                // hasError. A check that sets hasError leaves isPassed false.
                items[0].apply {
                    this.isScanned = true
                    this.isPassed = true
                }
                adapter.changeItem(0, "com")
                // The only place hasError is cleared; later checks can set it back to true but
                // never clear it again.
                hasError = false
                delay(1000)

                binding.maxSecurityList.scrollToPosition(1)
                // withContext returns to the main thread afterwards, where the row change and
                // adapter call run.
                val haveFishingRisk = withContext(Dispatchers.IO) {
                    wifiChecker.hasPhishingRisk()
                }
                items[1].apply {
                    if (haveFishingRisk) {
                        hasError = true
                    } else {
                        this.isPassed = true
                    }
                    this.isScanned = true
                }
                adapter.changeItem(1, "com")
                delay(1000)


                binding.maxSecurityList.scrollToPosition(2)
                // A false result from isVpnOn sets hasError. A true result marks the item isPassed.
                val needPassword = withContext(Dispatchers.IO) {
                    wifiChecker.isVpnOn()
                }
                items[2].apply {
                    if (!needPassword) {
                        hasError = true
                    } else {
                        this.isPassed = true
                    }
                    this.isScanned = true
                }
                adapter.changeItem(2, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(3)
                val isHijacked = withContext(Dispatchers.IO) {
                    wifiChecker.isDnsHijacked()
                }
                items[3].apply {
                    if (isHijacked) {
                        hasError = true
                    } else {
                        this.isPassed = true
                    }
                    this.isScanned = true
                }
                adapter.changeItem(3, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(4)
                val connectNum = withContext(Dispatchers.IO) {
                    // Polls every 100 ms until the callback has replaced -1; if no count ever
                    // arrives, this step keeps waiting until the scope is cancelled.
                    while (deviceCount == -1) {
                        delay(100)
                        AdLogger.tag("MAX_SECURITY")
                            .log("get numDevices:" + deviceCount)
                    }
                    AdLogger.tag("MAX_SECURITY")
                        .log("get numDevices:" + deviceCount)
                    deviceCount
                }
                items[4].apply {
                    // For a count of 3 the row reads Number of connected devices:3; this row is
                    // always marked passed.
                    this.description = "Number of connected devices:$connectNum"
                    this.isPassed = true
                    this.isScanned = true
                }
                adapter.changeItem(4, "com")
                // The last step waits 500 ms instead of 1000 before the result page opens.
                delay(500)
            } else {
                binding.maxSecurityList.scrollToPosition(0)
                items[0].isScanned = true
                adapter.changeItem(0, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(1)
                items[1].isScanned = true
                adapter.changeItem(1, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(2)
                items[2].isScanned = true
                adapter.changeItem(2, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(3)
                items[3].isScanned = true
                adapter.changeItem(3, "com")
                delay(1000)

                binding.maxSecurityList.scrollToPosition(4)
                items[4].isScanned = true
                adapter.changeItem(4, "com")
                delay(500)
            }
            // Reached after all five rows on either branch; for example, a hijacked DNS result
            // alone is enough to make hasError true.
            openResultPage(hasError)
        }
    }

    /**
     * The scan starts only when the permission is granted; refused, the rows stay unscanned.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startScan()
    }

    // 使用 ActivityResultContract 来处理设置页面返回结果
    private val settingsLauncher = registerForActivityResult(
        object : ActivityResultContract<Unit, Unit>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                // 创建跳转到应用详情页的 Intent
                return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI points the details screen at this app.
                    data = Uri.parse("package:$packageName")
                }
            }

            // 返回设置页面的结果
            override fun parseResult(resultCode: Int, intent: Intent?) {
                // 这里不需要处理返回值，所以返回一个空的结果
            }
        }
    ) {
        // 设置页面返回后的操作
        startScan()
    }

    /**
     * Checks only ACCESS_COARSE_LOCATION; every branch that leads to a scan ends in startScan.
     */
    private fun requestLocationPermission() {
        when {
            // 已有权限，直接开始扫描
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                startScan()
            }

            // 无需显示权限解释，直接请求权限
            !ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) -> {
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            // 需要显示权限解释，引导到设置页面
            else -> {
                settingsLauncher.launch(Unit)
            }
        }
    }


    init {
        AdLogger.tag("MAX_NETWORK_SECURITY")
    }

    override fun onBindingCreated(binding: ActivityMaxNetworkSecurityBinding) {
        resetStatusBar()
        setDarkStatusBar()
        // Runs before any scan starts: it records this function's use, requests two interstitials
        // from the ad cache by name, and marks WIFI_SECURITY in FunctionChecker.
        FunUsageRecorder.record(FunEnum.NETWORK_SECURITY)
        AdCacheManager.getInstance().requestAd(this, "wifitwo-inter")
        AdCacheManager.getInstance().requestAd(this, "mulitRsBack-inter")
        FunctionChecker.getInstance().markInvalid(this, MaxFunction.WIFI_SECURITY)

        binding.maxMainBack.onClickWithDebounce {
            finish()
        }

        // The text animator follows the lifecycle of binding.maxNetworkLoading. It starts with it and is
        // cancelled when it ends or is cancelled.
        binding.maxNetworkLoading.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                animator.cancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                animator.cancel()
            }

            override fun onAnimationStart(animation: Animator) {
                animator.start()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Reports that vertical scrolling is impossible, so the user cannot drag the rows while
        // the scan moves through them with scrollToPosition.
        val fixedLayoutManager = object : ErrorLinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.maxSecurityList.layoutManager = fixedLayoutManager
        binding.maxSecurityList.adapter = adapter
        binding.maxSecurityList.addItemDecoration(MaxSecurityDecoration(this))
        items.add(SecurityItem("Connection Security", false, false))
        items.add(SecurityItem("Fishing Risk", false, false))
        items.add(SecurityItem("Whether to set a password", false, false))
        items.add(SecurityItem("Cyber Hijacking Risk", false, false))
        // The dash stays until the fifth scan step replaces the whole description with the count.
        items.add(SecurityItem("Number of connected devices:-", false, false))
        adapter.addItems(items)

        // Called last, because startScan may run straight away and needs the rows and adapter
        // already in place.
        requestLocationPermission()

    }

    override fun onBindingDestroyed(binding: ActivityMaxNetworkSecurityBinding) {
        // Cancelling the scope stops a running scan, including the device count poll, so no row
        // update or navigation runs after the binding is destroyed.
        this.cancel()
        binding.maxNetworkLoading.cancelAnimation()
    }

    override fun onBindingPaused(binding: ActivityMaxNetworkSecurityBinding) {
        binding.maxNetworkLoading.pauseAnimation()
    }

    override fun onBindingResumed(
        binding: ActivityMaxNetworkSecurityBinding,
        firstResume: Boolean
    ) {
        // The first resume starts the loading animation, whose start listener also starts the dot
        // animator; later resumes continue from where onBindingPaused stopped it.
        if (firstResume) {
            binding.maxNetworkLoading.playAnimation()
        } else {
            binding.maxNetworkLoading.resumeAnimation()
        }
    }

    /**
     * Back is ignored during the scan. Only maxMainBack closes the screen.
     */
    override fun onBackPressed() {}

}
