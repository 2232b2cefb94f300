package com.lanmelix.maxclean.master.ui.activity

import unnamed.ServiceStarter
import android.content.Intent
import android.graphics.Color
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxMainBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdsListener
import unnamed.MaxDrawerBean
import unnamed.MemoryStatusProvider
import unnamed.formatSize
import unnamed.onClickWithDebounce

/**
 * Home screen: one tile per function, a drawer with the app manager and rate-us rows, the storage
 * and RAM status and the "main-na" native ad. A notification tap arrives with EXTRA_FUN_ENUM and
 * opens that function.
 */
class MaxMainActivity : MaxBaseActivity<ActivityMaxMainBinding>() {

    override fun onBindingCreated(binding: ActivityMaxMainBinding) {
        super.onBindingCreated(binding)
        resetStatusBar()
        setDarkStatusBar()
        val content = binding.inContent
        content.mainClean.onClickWithDebounce { openFun(FunEnum.CLEAN, true) }
        content.mainBoost.onClickWithDebounce { openFun(FunEnum.BOOST, true) }
        content.mainBattery.onClickWithDebounce { openFun(FunEnum.BATTERY_SAVER, true) }
        content.mainCpu.onClickWithDebounce { openFun(FunEnum.CPU_COOLER, true) }
        content.mainToxicCat.onClickWithDebounce { openFun(FunEnum.NETWORK_SECURITY, true) }
        content.mainSmart.onClickWithDebounce { openFun(FunEnum.NETWORK_SPEED_TEST, true) }
        content.toolPlayButton.onClickWithDebounce { openFun(FunEnum.VPN, true) }
        content.toolPaste.onClickWithDebounce { openFun(FunEnum.APP_MANAGER, true) }
        content.toolText.onClickWithDebounce { ActivityNavigator.navigate(this, MaxRateUsActivity::class.java, null, false) }
        content.mainDrawerButton.onClickWithDebounce { binding.maxDrawerLayout.openDrawer(GravityCompat.START) }

        val drawerAdapter = DrawerAdapter(this)
        binding.inDrawer.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.inDrawer.recyclerView.adapter = drawerAdapter
        drawerAdapter.setItems(
            listOf(
                MaxDrawerBean(R.mipmap.ic_item_app_manage, "App Manager", Color.parseColor("#5C5DFE")) {
                    binding.maxDrawerLayout.closeDrawers()
                    openFun(FunEnum.APP_MANAGER, false)
                },
                MaxDrawerBean(R.mipmap.ic_launcher, "Rate Us", Color.parseColor("#24ABFF")) {
                    binding.maxDrawerLayout.closeDrawers()
                    ActivityNavigator.navigate(this, MaxRateUsActivity::class.java, null, false)
                }
            )
        )
        openFun(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openFun(intent)
    }

    override fun onBindingResumed(binding: ActivityMaxMainBinding, firstResume: Boolean) {
        // In the foreground, as Android 12+ asks of the tip service: start the background services.
        if (firstResume) ServiceStarter.startServices(this)
        // Storage and RAM in use out of their totals; a recent clean or boost shows through the
        // stored percentages.
        val status = MemoryStatusProvider.queryStatus(this)
        binding.inContent.textView.text = usedOf(status.totalStorage - status.availableStorage, status.totalStorage)
        binding.inContent.textView2.text = usedOf(status.totalRam - status.availableRam, status.totalRam)
        // The binding's toolNativeAd is the whole content (its root): the ad goes into the card, so
        // showing it leaves the tiles in place.
        AdCacheManager.getInstance().fetchCached(this, "main-na")
            ?.showBannerOrNative(this, binding.inContent.cardAbout, object : AdsListener {
                override fun onShow() {}

                // A clicked ad is used up: the next one is loaded for the next visit.
                override fun onClick() {
                    AdCacheManager.getInstance().requestAd(this@MaxMainActivity, "main-na")
                }

                override fun onClose() {}
            })
    }

    private fun usedOf(used: Long, total: Long) = "${formatSize(used).text} / ${formatSize(total).text}"

    /**
     * A notification tap names its function in EXTRA_FUN_ENUM; it is opened once.
     */
    private fun openFun(intent: Intent) {
        val name = intent.getStringExtra(FunEnum.EXTRA_FUN_ENUM) ?: return
        intent.removeExtra(FunEnum.EXTRA_FUN_ENUM)
        FunEnum.entries.firstOrNull { it.name == name }?.let { openFun(it, false) }
    }

    private fun openFun(funEnum: FunEnum, fromMain: Boolean) {
        when (funEnum) {
            FunEnum.CLEAN -> MaxCleanActivity.startClean(this, fromMain)
            FunEnum.BOOST -> MaxCleanActivity.startBoost(this, fromMain)
            FunEnum.BATTERY_SAVER -> MaxAppScanActivity.launchBatterySaver(this, fromMain)
            FunEnum.CPU_COOLER -> MaxAppScanActivity.launchCpuCooler(this, fromMain)
            FunEnum.NETWORK_SECURITY ->
                ActivityNavigator.navigate(this, MaxNetworkSecurityActivity::class.java, null, false)
            FunEnum.NETWORK_SPEED_TEST ->
                ActivityNavigator.navigate(this, MaxWifiSpeedTestActivity::class.java, null, false)
            FunEnum.APP_MANAGER ->
                ActivityNavigator.navigate(this, MaxAppManagerActivity::class.java, null, false)
            FunEnum.VPN -> ActivityNavigator.navigate(this, MaxVpnActivity::class.java, null, false)
            FunEnum.UNKNOWN -> {}
        }
    }
}
