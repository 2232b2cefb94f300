/*
 * Lists the installed apps and uninstalls the ones the user selects, one after another. The app
 * list is fetched through TaskRunner and fed to a lazily built adapter, whose selection callback
 * enables the action button. Pressing that button fills pendingQueue, and nextUninstall then polls
 * one app at a time. Only the first app of a batch asks for confirmation before uninstallRequest
 * opens the system delete screen, and each result goes to onUninstallResult and then back to the
 * next poll. A banner ad is shown at once from cache, or later from an AdTracker listener that is
 * removed when the ad loads or on destroy.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.AppCompatButton
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxAppManagerBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import com.lanmelix.maxclean.master.maxads.config.Config
import com.lanmelix.maxclean.master.ui.components.modifysystem.ErrorLinearLayoutManager
import java.util.LinkedList
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.AdLoadListener
import unnamed.AdResult
import unnamed.AdTracker
import unnamed.AdsListener
import unnamed.AppInfo
import unnamed.AppListProvider
import unnamed.CommonDialog
import unnamed.DialogViewBinder
import unnamed.FunUsageRecorder
import unnamed.FunctionChecker
import unnamed.TaskRunner
import unnamed.UninstallResult
import unnamed.onClickWithDebounce

class MaxAppManagerActivity :
    MaxBaseActivity<ActivityMaxAppManagerBinding>() {

    /**
     * Built on first access through the adapter getter. The callback keeps the action button
     * enabled only while at least one item is selected.
     */
    private val adapterLazy by lazy {
        AppManagerAdapter(this) { hasSelection ->
            binding?.actionButton?.isEnabled = hasSelection
        }
    }

    /**
     * The contract turns a package name into an ACTION_DELETE intent for "package:<name>" with
     * EXTRA_RETURN_RESULT set, so that a result code comes back. It then turns that code into an
     * UninstallResult.
     */
    private val uninstallRequest =
        registerForActivityResult(
            object : ActivityResultContract<String, UninstallResult>() {
                // Remembers the package of the last launched request, because parseResult receives
                // only the result code. Within a batch, each later app is launched only from
                // onUninstallResult, so this value matches the result being parsed.
                private var lastPackageName: String = ""

                override fun createIntent(context: Context, input: String): Intent {
                    lastPackageName = input
                    return Intent(Intent.ACTION_DELETE, Uri.parse("package:$input")).apply {
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                    }
                }

                // RESULT_OK counts as success; any other code, including the user backing out, is
                // reported as a failure for the same package.
                override fun parseResult(resultCode: Int, intent: Intent?): UninstallResult {
                    return UninstallResult(
                        resultCode == Activity.RESULT_OK,
                        lastPackageName
                    )
                }
            }
        ) { result ->
            onUninstallResult(result)
        }

    /**
     * Becomes true once the user confirms the first app of a batch. While it is true, later apps
     * launch without a dialog and queueSelectedApps ignores new batches.
     */
    private var uninstalling = false

    private val pendingQueue: LinkedList<AppInfo> = LinkedList()

    /**
     * A success removes every adapter row with that package name and recomputes the button state
     * from the rows that remain; a failure leaves the list untouched. Either way the chain moves
     * on to the next queued app.
     */
    private fun onUninstallResult(result: UninstallResult) {
        if (result.success) {
            adapter.removeData {
                it.packageName == result.packageName
            }
            binding?.apply {
                actionButton.isEnabled = adapter.hasSelection()
            }
        }

        nextUninstall()
    }

    /**
     * Takes one app from the queue per call. Cancelling the dialog discards that polled app, keeps
     * the rest queued until the next batch replaces them and leaves uninstalling false.
     */
    private fun nextUninstall() {
        pendingQueue
            .poll()
            ?.let { app ->
                if (!uninstalling) {
                    CommonDialog.Builder(this)
                        .setLayout(R.layout.dialog_common)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setViewBinder(object : DialogViewBinder {
                            override fun onBindView(dialog: CommonDialog, root: View) {
                                root.findViewById<AppCompatButton>(R.id.cancel)
                                    .onClickWithDebounce {
                                        dialog.dismiss()
                                    }
                                root.findViewById<AppCompatButton>(R.id.confirm)
                                    .onClickWithDebounce {
                                        dialog.dismiss()

                                        uninstalling = true

                                        uninstallRequest
                                            .launch(app.packageName)
                                    }
                            }
                        })
                        .build()
                        .show()
                } else {
                    uninstallRequest
                        .launch(app.packageName)
                }
            }
            ?: run {
                uninstalling = false
            }
    }


    override fun onBindingCreated(binding: ActivityMaxAppManagerBinding) = with(binding) {
        resetStatusBar()
        setDarkStatusBar()
        FunUsageRecorder.record(FunEnum.APP_MANAGER)
        // Requests the banner first and then checks the cache straight away. A hit is shown
        // immediately; otherwise a load listener waits for the ad.
        AdCacheManager.getInstance().requestAd(
            this@MaxAppManagerActivity,
            "appManager-banner"
        )
        val ad = AdCacheManager.getInstance().fetchCached(
            this@MaxAppManagerActivity,
            "appManager-banner"
        )


        FunctionChecker.getInstance().markInvalid(this@MaxAppManagerActivity, MaxFunction.APP_MANAGER)
        if (ad != null) {
            ad.showBannerOrNative(this@MaxAppManagerActivity, appBar, object : AdsListener {
                override fun onShow() {}


                override fun onClick() {}


                override fun onClose() {}
            })
        } else {
            AdTracker.getInstance().addListener(this@MaxAppManagerActivity, object : AdLoadListener {
                override fun onLoaded(config: Config) {
                    // The listener is called for every ad config, so it filters on this banner's
                    // name and unregisters itself once that banner loads. If the page has become
                    // inactive by then, nothing is shown.
                    if (config.name == "appManager-banner") {

                        AdTracker.getInstance().removeListener(this@MaxAppManagerActivity)

                        if (isPageActive()) {
                            val loadedAd = AdCacheManager.getInstance()
                                .fetchCached(this@MaxAppManagerActivity, "appManager-banner")

                            if (loadedAd != null) {
                                showAd(loadedAd)
                            }
                        }
                    }
                }


                override fun onFailed(config: Config, error: String) {

                }
            })
        }

        backButton.onClickWithDebounce { finish() }
        actionButton.onClickWithDebounce {
            queueSelectedApps()
        }
        setupRecycler(binding)
    }

    /**
     * Removes the load listener, which stays registered until this point if the banner never
     * loaded.
     */
    override fun onBindingDestroyed(binding: ActivityMaxAppManagerBinding) {
        AdTracker.getInstance().removeListener(this@MaxAppManagerActivity)
    }

    private fun setupRecycler(binding: ActivityMaxAppManagerBinding) {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = ErrorLinearLayoutManager(this)
        recyclerView.adapter = adapter
        loadInstalledApps()
    }

    /**
     * Fetches the app list through TaskRunner and posts it back with runOnUiThread. The items are
     * added to the adapter only if the page is still active when the list arrives.
     */
    private fun loadInstalledApps() {
        TaskRunner.execute(2) {
            val data = AppListProvider.getApps(this@MaxAppManagerActivity)
            runOnUiThread {
                if (isPageActive()) {
                    adapter.addItems(data)
                }
            }
        }
    }

    private fun showAd(result: AdResult) {
        binding?.apply {
            result.showBannerOrNative(this@MaxAppManagerActivity, appBar, object : AdsListener {
                override fun onClick() {}


                override fun onClose() {}


                override fun onShow() {

                }
            })
        }
    }

    private fun queueSelectedApps() {
        val selected = adapter.getSelectedItems()
        if (selected.isNotEmpty() && !uninstalling) {
            // A new batch queues the current selection once, in place of what a cancelled one left.
            pendingQueue.clear()
            pendingQueue.addAll(selected)
            nextUninstall()
        }
    }

    override fun onBackPressed() {
        // Back always returns to MaxMainActivity, finishing this screen and clearing the task.
        ActivityNavigator.navigate(this, MaxMainActivity::class.java, finishCurrent = true, clearTask = true)
    }

    private val adapter: AppManagerAdapter
        get() = adapterLazy
}
