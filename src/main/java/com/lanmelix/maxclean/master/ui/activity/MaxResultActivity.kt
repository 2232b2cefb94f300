/*
 * Shows the outcome screen after one of the app's functions finishes, with the function picked by
 * the EXTRA_FUN_ENUM string extra. onBindingCreated does all the work in one pass. It opens the
 * rate-us screen, fills the header from the function name and other extras, records the use, sizes
 * the bottom sheet after layout, then shows a cached native ad and builds the list of other
 * functions to try. The name, read once into funEnumName, is shared by the header, ad and list
 * steps. Leaving, by the back button or the back key, always goes through showInterstitialThenExit
 * and ends at the main screen.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxResultBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.ui.components.modifysystem.ErrorLinearLayoutManager
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdsListener
import unnamed.FunUsageRecorder
import unnamed.FunUsageTracker
import unnamed.ResultItem
import unnamed.SpanText
import unnamed.onClickWithDebounce

/**
 * 功能完成结果展示页面。
 *
 * 根据传入的功能类型（extra）在顶部显示对应的标题、副标题，
 * 底部BottomSheet列表展示推荐功能入口。
 */
class MaxResultActivity : MaxBaseActivity<ActivityMaxResultBinding>() {

    /**
     * Read lazily on first use, when the intent is available. A missing extra becomes
     * FunEnum.UNKNOWN.name, which matches no header branch, so the title and result text are not
     * set in code. That fallback name still reaches the recorder, the ad check and the list
     * builder.
     */
    val funEnumName: String by lazy {
        intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name
    }

    companion object {}

    override fun onBindingCreated(binding: ActivityMaxResultBinding) {
        resetStatusBar()

        // Called before the header is filled, so the rate-us screen is launched each time this
        // method runs, whatever the function.
        showDialog()

        // 根据功能类型填充顶部标题和副标题
        when (funEnumName) {
            // Each branch sets the title and the result line from the function name. Some branches
            // also read extras that only that function's caller is expected to pass.
            FunEnum.CLEAN.name -> {
                binding.tvTitle.text = "Clean"
                binding.tvResult.text = "Free of extra junk"
            }

            FunEnum.BOOST.name -> {
                binding.tvTitle.text = "Boost"
                binding.tvResult.text = "Now phone at optimum speed"
            }

            FunEnum.BATTERY_SAVER.name -> {
                binding.tvTitle.text = "Battery Saver"
                binding.tvResult.text = "Phone can run longer"
            }

            FunEnum.CPU_COOLER.name -> {
                binding.tvTitle.text = "CPU Cooler"
                binding.tvResult.text = "CPU temperature has returned to normal"
            }

            FunEnum.NETWORK_SECURITY.name -> {
                binding.tvTitle.text = getString(R.string.wi_fi_security)
                // A missing flag reads as false and gives "No network risk". With a risk, the
                // warning also names the VPN only when the VPN switch is on. This matches
                // buildResultList, which adds the VPN entry without further checks in that same
                // case.
                val hasError = intent.getBooleanExtra("WIFI_SECURITY_HAVE_ERROR", false)
                if (hasError) {
                    val vpnShow = MaxVpnActivity.isSwitchEnabled()
                    if (vpnShow) {
                        binding.tvResult.text =
                            SpanText.Builder.create().append(
                                "The network you are connected to is "
                            )
                                .span(
                                    "not secure",
                                    SpanText.Style(ForegroundColorSpan(Color.parseColor("#e84118")))
                                )
                                .append(", please change the network connection, Or ")
                                .span(
                                    "use our vpn service",
                                    SpanText.Style(ForegroundColorSpan(Color.parseColor("#e84118")))
                                ).build()
                    } else {
                        binding.tvResult.text =
                            SpanText.Builder.create().append(
                                "The network you are connected to is "
                            )
                                .span(
                                    "not secure",
                                    SpanText.Style(ForegroundColorSpan(Color.parseColor("#e84118")))
                                )
                                .append(", please change the network connection.")
                                .build()
                    }
                } else {
                    binding.tvResult.text = "No network risk"
                }
            }

            FunEnum.NETWORK_SPEED_TEST.name -> {
                binding.tvTitle.text = getString(R.string.wi_fi_speed_test)
                // The extra is divided by 1000 with integer division before banding. For example,
                // 150000 gives 150, which falls in 141..230 and suggests 480p. 90999 gives 90 and
                // stays in the slowest band, and a missing extra reads as 0 and lands there too.
                val speedKb = intent.getLongExtra("SPEED_TEST", 0L)
                val speedInKb = speedKb / 1000
                // The bands run contiguously from 0 to 625, so each value in that span matches
                // exactly one; anything above 625 takes the else text.
                when (speedInKb) {
                    in 0..90 -> {
                        binding.tvResult.text =
                            "The network is too slow, only suitable for general Internet access and chat"
                    }
                    in 91..140 -> {
                        binding.tvResult.text =
                            "According to your internet speed, we recommend you to watch 360p video"
                    }

                    in 141..230 -> {
                        binding.tvResult.text =
                            "According to your internet speed, we recommend you to watch 480p video"
                    }

                    in 231..625 -> {
                        binding.tvResult.text =
                            "According to your internet speed, we recommend you to watch 720p video"
                    }

                    else -> {
                        binding.tvResult.text =
                            "The internet is too fast, you can do whatever you want first"
                    }
                }
            }

            FunEnum.VPN.name -> {
                binding.tvTitle.text = "VPN"
                // A missing flag counts as not granted and gives the disconnect background, text
                // and icon.
                val vpnIsGranted = intent.getBooleanExtra("VPN_IS_GRANTED", false)
                // Only the VPN result swaps the status card for the bottom layout; no other branch
                // here touches these two views.
                binding.statusCard.isVisible = false
                binding.bottomLayout.isVisible = true
                if (vpnIsGranted) {
                    binding.mainContentResult.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_vpn_connect)
                    binding.tvPackageSize.text = "Connect Success"
                    binding.ivResultIcon.setImageResource(R.mipmap.ic_linked)
                } else {
                    binding.mainContentResult.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_vpn_disconnect)
                    binding.tvPackageSize.text = "Disconnect Success"
                    binding.ivResultIcon.setImageResource(R.mipmap.ic_unlink)
                }
            }

            // No text is set for APP_MANAGER, so its title and result views are left as they are.
            FunEnum.APP_MANAGER.name -> {
            }
        }

        // Runs after the header for every name, including the UNKNOWN fallback, and passes the
        // same string the when above matched on.
        FunUsageRecorder.record(this, funEnumName)

        val sheetBehavior = BottomSheetBehavior.from(binding.nestedScrollView)
        // Posted so the header is measured first. Before layout, sizeLayout.height would be 0.
        // The sheet peeks by whatever height the header leaves free: for example, a 2000 px screen
        // with an 800 px header gives 1200.
        binding.sizeLayout.post {
            val screenHeightInt = ActivityNavigator.screenSize(this).height()
            sheetBehavior.peekHeight = screenHeightInt - binding.sizeLayout.height
        }

        // The ad goes in before the list is built. Both steps read only funEnumName and the
        // intent, not anything the header step set.
        loadNativeAd(binding)
        buildResultList(binding)
        binding.btnBack.onClickWithDebounce { showInterstitialThenExit() }
    }

    // The rate-us prompt is a screen of its own; its Later and close return here.
    private fun showDialog() = ActivityNavigator.navigate(this, MaxRateUsActivity::class.java)

    // 先尝试展示插页广告，关闭后回到主页；无缓存则直接回到主页
    fun showInterstitialThenExit() {
        // The ad is requested under the same key that is read right after. If fetchCached still
        // returns null, the exit to the main screen happens at once.
        AdCacheManager.getInstance().requestAd(this, "mulitRsBack-inter")
        val interstitial = AdCacheManager.getInstance()
            .fetchCached(this, "mulitRsBack-inter")
        if (interstitial != null) {
            // goToMainActivity is passed as the callback, so the move to the main screen is left
            // to the ad's show flow rather than run here.
            interstitial.showAds(this, false) { goToMainActivity() }
        } else {
            goToMainActivity()
        }
    }

    // 跳转到主页
    fun goToMainActivity() {
        // Both the back button and the back key reach this call through showInterstitialThenExit.
        ActivityNavigator.navigate(
            this, MaxMainActivity::class.java, null,
            true, true
        )
    }

    /**
     * super.onBackPressed is not called, so the default finish does not run; leaving depends on
     * the interstitial path.
     */
    override fun onBackPressed() {
        // 返回键同样先展示插页广告，与关闭按钮保持一致的行为
        showInterstitialThenExit()
    }

    // 加载原生广告（网络安全和网速测试结果页不展示广告）
    fun loadNativeAd(binding: ActivityMaxResultBinding) {
        // The when has no else, so any other name, including the UNKNOWN fallback, goes on to the
        // cache lookup.
        when (funEnumName) {
            FunEnum.NETWORK_SECURITY.name -> return
            FunEnum.NETWORK_SPEED_TEST.name -> return
        }
        // With nothing cached under the key, the method returns and the ad container is left
        // untouched.
        val cachedAd = AdCacheManager.getInstance().fetchCached(this, "mulit-native")
            ?: return
        // onShow and onClose do nothing, so only a click leads to a new request.
        cachedAd.showBannerOrNative(this, binding.maxAdContainer, object : AdsListener {
            override fun onShow() {}
            // Once the native ad is clicked, the "mulit-native" key is handed back to AdCacheManager.
            override fun onClick() {
                AdCacheManager.getInstance().requestAd(
                    this@MaxResultActivity,
                    "mulit-native",
                    null,
                    false
                )
            }

            override fun onClose() {}
        })
    }

    // 构建并填充底部推荐功能列表
    fun buildResultList(binding: ActivityMaxResultBinding) {
        binding.recyclerView.layoutManager = ErrorLinearLayoutManager(this)
        val adapter = ResultAdapter(this)
        binding.recyclerView.adapter = adapter

        // Entries are added in a fixed order: VPN, Clean, Boost, CPU Cooler, Battery Saver, App
        // Manager, Wi-Fi Speed Test, then Wi-Fi Security. The list shows them in that order. If
        // every check fails, an empty list is handed to addItems.
        val itemList = mutableListOf<ResultItem>()

        // VPN 入口
        if (funEnumName == FunEnum.NETWORK_SECURITY.name) {
            // For the Wi-Fi Security result, the VPN entry needs the VPN switch on. With a risk it
            // skips the isConnectAllowed and shouldRun checks; without one it needs both. For any
            // other result the switch is not checked, only those two.
            if (MaxVpnActivity.isSwitchEnabled()) {
                // 有网络风险时直接展示VPN入口
                if (intent.getBooleanExtra("WIFI_SECURITY_HAVE_ERROR", false)) {
                    itemList.add(
                        ResultItem(
                            R.mipmap.ic_item_vpn, "VPN", "Enjoy high-speed and secure internet",
                            Color.parseColor("#9346F8")
                        ) {
                            ActivityNavigator.navigate(this, MaxVpnActivity::class.java, null, true)
                        }
                    )
                } else if (MaxVpnActivity.isConnectAllowed() &&
                    FunUsageTracker.shouldRun(
                        this,
                        FunEnum.VPN
                    )
                ) {
                    itemList.add(
                        ResultItem(
                            R.mipmap.ic_item_vpn, "VPN", "Enjoy high-speed and secure internet",
                            Color.parseColor("#9346F8")
                        ) {
                            ActivityNavigator.navigate(this, MaxVpnActivity::class.java, null, true)
                        }
                    )
                }
            }
        } else {
            if (MaxVpnActivity.isConnectAllowed() &&
                FunUsageTracker.shouldRun(
                    this,
                    FunEnum.VPN
                )
            ) {
                itemList.add(
                    ResultItem(
                        R.mipmap.ic_item_vpn, "VPN", "Enjoy high-speed and secure internet",
                        Color.parseColor("#9346F8")
                    ) {
                        ActivityNavigator.navigate(this, MaxVpnActivity::class.java, null, true)
                    }
                )
            }
        }

        // Clean 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.CLEAN
            )
        ) {
            // Each entry depends only on its own shouldRun result. This method does not skip the
            // function just shown, so it can appear in its own list.
            itemList.add(
                ResultItem(
                    R.mipmap.ic_item_clean, "Clean", "Thoroughly clean useless files to save more storage",
                    Color.parseColor("#4E7EFE")
                ) {
                    // Clean, Boost, CPU Cooler and Battery Saver close this screen after starting
                    // the next one. The App Manager, speed test and security entries only navigate
                    // and leave this screen on the stack.
                    MaxCleanActivity.startClean(this)
                    finish()
                }
            )
        }
        // Boost 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.BOOST
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_item_accelerate, "Boost", "Phone is running slowly, optimize it",
                    Color.parseColor("#19C9E9")
                ) {
                    MaxCleanActivity.startBoost(this)
                    finish()
                }
            )
        }
        // CPU Cooler 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.CPU_COOLER
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_item_cpu, "CPU Cooler", "Phone is overheating and needs cooled down",
                    Color.parseColor("#42CDD1")
                ) {
                    MaxAppScanActivity.launchCpuCooler(this)
                    finish()
                }
            )
        }
        // Battery Saver 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.BATTERY_SAVER
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_item_battery, "Battery Saver", "Battery is draining at a high speed, click to extend usage time",
                    Color.parseColor("#24ABFF")
                ) {
                    MaxAppScanActivity.launchBatterySaver(this)
                    finish()
                }
            )
        }
        // App Manager 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.APP_MANAGER
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_item_app_manage, "APP Manager", "Manage mobile apps",
                    Color.parseColor("#5C5DFE")
                ) {
                    ActivityNavigator.navigate(this, MaxAppManagerActivity::class.java, null, true)
                }
            )
        }

        // Wi-Fi Speed Test 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.NETWORK_SPEED_TEST
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_network_speed_test, "Wi-Fi Speed Test", "Test your internet speed to see how fast!",
                    Color.parseColor("#9346F8")
                ) {
                    ActivityNavigator.navigate(this, MaxWifiSpeedTestActivity::class.java, null, true)
                }
            )
        }
        // Wi-FI Security Test 入口
        if (FunUsageTracker.shouldRun(
                this,
                FunEnum.NETWORK_SECURITY
            )
        ) {
            itemList.add(
                ResultItem(
                    R.mipmap.ic_network_security_test, "Wi-Fi Security", "Warning! your network may not be secure, please test it now!",
                    Color.parseColor("#42CDD1")
                ) {
                    ActivityNavigator.navigate(this, MaxNetworkSecurityActivity::class.java, null, true)
                }
            )
        }

        // Handed over in one call after all checks, so the adapter receives the complete list at
        // once.
        adapter.addItems(itemList)
    }
}
