/*
 * Runs the Wi-Fi speed test screen, with NetTestTools listener callbacks driving the UI. On
 * creation it records usage, requests ads and checks coarse location permission; every permission
 * path ends in speedTester.start. When onNetworkName fires, the Lottie gauge starts and
 * SpeedCalculator runs, filling the upload and status text and storing the speed. onFinished waits
 * one second and opens MaxSuccessActivity with that speed. Disconnects and errors show the exit
 * dialog, and a reconnect dismisses it; the pause and resume hooks pause and resume the
 * animations, and teardown cancels the coroutine scope and stops both testers.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxBaseActivity
import com.lanmelix.maxclean.master.databinding.ActivityMaxWifiSpeedTestBinding
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.function.MaxFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import unnamed.ActivityNavigator
import unnamed.AdCacheManager
import unnamed.CommonDialog
import unnamed.FunUsageRecorder
import unnamed.FunctionChecker
import unnamed.NetTestListener
import unnamed.NetTestTools
import unnamed.SpeedCalculator
import unnamed.onClickWithDebounce

class MaxWifiSpeedTestActivity : MaxBaseActivity<ActivityMaxWifiSpeedTestBinding>(), CoroutineScope {

    /**
     * Launched coroutines run on the main thread, so they can touch views, and they end when
     * onBindingDestroyed cancels this scope.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val speedTester = NetTestTools()
    /**
     * Only onStart sets this to true, and it gates pausing and resuming loadingAnimator.
     */
    private var isTesting = false
    /**
     * Holds the latest speed from onSpeedTested so that onFinished can pass it on.
     */
    private var speedTestResult = 0L
    private val speedCalculator by lazy {
        SpeedCalculator(
            context = this,
            onSpeedTested = { result ->
                binding?.uploadValue?.text = result.uploadText
                binding?.statusTxt?.text = result.statusText
                speedTestResult = result.speed
            },
            onFinished = {
                loadingAnimator.cancel()
                binding?.speedGauge?.cancelAnimation()
                launch {
                    // The one-second wait keeps the final result visible; if the screen is gone by
                    // then, navigation is skipped.
                    delay(1000)
                    if (isPageActive()) {
                        ActivityNavigator.navigate(
                            this@MaxWifiSpeedTestActivity,
                            MaxSuccessActivity::class.java,
                            Bundle().apply {
                                // MaxSuccessActivity receives the feature name and the last
                                // recorded speed, and this screen is finished.
                                putString("EXTRA_FUN_ENUM", FunEnum.NETWORK_SPEED_TEST.name)
                                putLong("SPEED_TEST", speedTestResult)
                            },
                            finishCurrent = true
                        )
                    }
                }
            }
        )
    }

    private val loadingAnimator: android.animation.ValueAnimator by lazy {
        android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                // The dots step with progress; for example, 0.45 gives ". ." and 0.8 gives ". .
                // .".
                val dots = when {
                    progress < 0.3f -> "."
                    progress < 0.6f -> ". ."
                    else -> ". . ."
                }
                binding?.pingValue?.text = "loading$dots"
            }
            // Loops from 0 to 1 every 1.5 seconds until it is cancelled.
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.RESTART
            duration = 1500L
        }
    }

    /**
     * Called on each gauge frame, so the download text cycles its dots in step with the Lottie
     * progress.
     */
    private fun updateCalculatingText(animator: android.animation.ValueAnimator) {
        val progress = animator.animatedValue as Float
        val dots = when {
            progress < 0.3f -> "."
            progress < 0.6f -> ". ."
            else -> ". . ."
        }
        binding?.downloadValue?.text = "Calculating$dots"
    }

    /**
     * Created on first show; the button with id btnCancel closes both the dialog and the activity.
     */
    private val exitDialog: CommonDialog by lazy {
        CommonDialog.Builder(this)
            .setLayout(R.layout.max_dialog_wifi_detect)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setViewBinder { dialog, root ->
                val confirmButton = root.findViewById<AppCompatButton>(R.id.btnCancel)
                confirmButton.onClickWithDebounce {
                    dialog.dismiss()
                    finish()
                }
            }
            .build()
    }

    override fun onBindingCreated(binding: ActivityMaxWifiSpeedTestBinding) {
        resetStatusBar()
        setLightStatusBar()

        // Marks WIFI_SPEED as invalid in FunctionChecker when this screen opens.
        FunUsageRecorder.record(FunEnum.NETWORK_SPEED_TEST)
        AdCacheManager.getInstance().requestAd(this, "wifitwo-inter")
        AdCacheManager.getInstance().requestAd(this, "mulitRsBack-inter")
        FunctionChecker.getInstance().markInvalid(this, MaxFunction.WIFI_SPEED)

        binding.btnBack.onClickWithDebounce {
            finish()
        }


        binding.speedGauge.apply {
            // The gauge plays back and forth rather than restarting on each loop.
            setRepeatMode(LottieDrawable.REVERSE)
            addAnimatorUpdateListener { animator ->
                updateCalculatingText(animator)
            }
        }


        speedTester.listen(object : NetTestListener {
            override fun onError() {
                isTesting = false
                loadingAnimator.cancel()
                binding.downloadValue.text = "waiting"
                binding.pingValue.text = "Network disconnect"
                exitDialog.show()
            }

            override fun onNetworkName(name: String) {
                isTesting = false
                loadingAnimator.cancel()
                binding.speedGauge.playAnimation()
                binding.pingValue.text = name
                // Calculation starts only once a network name is reported, not on connect.
                speedCalculator.startCalculating()
                exitDialog.dismiss()
            }

            override fun onConnect() {
                isTesting = false
                loadingAnimator.start()
                binding.downloadValue.text = "waiting"
                exitDialog.dismiss()
            }

            override fun onDisconnect() {
                isTesting = false
                loadingAnimator.cancel()
                binding.speedGauge.cancelAnimation()
                binding.downloadValue.text = "waiting"
                binding.pingValue.text = "Network disconnect"
                speedCalculator.stop()
                exitDialog.show()

            }

            override fun onStart() {
                isTesting = true
                loadingAnimator.start()
                binding.downloadValue.text = "waiting"

            }
        })


        checkLocationPermission()
    }

    /**
     * The tester starts after the dialog returns, whatever the result.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        speedTester.start(this)
    }

    // Opens the app's system settings page so the user can grant the permission there.
    private val settingsLauncher = registerForActivityResult(
        object : ActivityResultContract<Unit, Unit>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?) {
            }
        }
    ) {
        speedTester.start(this)
    }

    /**
     * Granted permission starts the test at once. When no rationale is due, which Android reports
     * before the first request and after a permanent denial, the system prompt opens. Otherwise,
     * the settings page opens.
     */
    fun checkLocationPermission() {
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                speedTester.start(this)
            }

            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            else -> {
                settingsLauncher.launch(Unit)
            }
        }
    }


    override fun onBindingDestroyed(binding: ActivityMaxWifiSpeedTestBinding) {
        exitDialog.dismiss()
        // Cancels the scope, so a pending delayed navigation never runs.
        cancel()
        speedCalculator.stop()
        speedTester.stop()
        // onConnect also starts it, with isTesting false.
        loadingAnimator.cancel()
        binding.speedGauge.cancelAnimation()
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    override fun onBindingPaused(binding: ActivityMaxWifiSpeedTestBinding) {
        binding.speedGauge.pauseAnimation()
        // The loading text animator is paused only while a test is running.
        if (this.isTesting) {
            loadingAnimator.pause()
        }
    }

    override fun onBindingResumed(binding: ActivityMaxWifiSpeedTestBinding, firstResume: Boolean) {
        // The first resume follows creation, when nothing has been paused yet.
        if (!firstResume) {
            binding.speedGauge.resumeAnimation()
            if (this.isTesting) {
                loadingAnimator.resume()
            }
        }
    }
}
