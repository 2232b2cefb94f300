/*
 * Watches battery-level broadcasts and, while unplugged, posts a battery notification at most once
 * per band (30–49, 20–29, below 20), recording which bands fired in preferences. The companion
 * registers one shared instance from the main process and keeps it so that unregister can remove
 * it. onReceive throttles through shouldHandleEvent, calls showBatteryDialog, and then always
 * calls resetDialogFlags so that a rising level re-arms the bands.
 */
package com.lanmelix.maxclean.master.background.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import unnamed.AdLogger
import unnamed.PrefsManager
import unnamed.ProcessUtils
import unnamed.ReminderNotifier

/**
 * 监听电量变化
 */
class PhoneBatteryReceiver : BroadcastReceiver() {

    /**
     * Time of the last accepted event; zero means none yet, so the first event always passes.
     */
    private var lastReceiveTime: Long = 0

    /**
     * @return 是否处理当次事件
     */
    fun shouldHandleEvent(): Boolean {
        return if (lastReceiveTime == 0L) {
            lastReceiveTime = System.currentTimeMillis()
            true
        } else {
            val curTime = System.currentTimeMillis()

            // Only a gap of more than 2000 ms passes: after an event accepted at 10 000 ms, one at
            // 11 500 is dropped and one at 12 100 is accepted. Dropped events leave the reference
            // time unchanged.
            if (curTime - lastReceiveTime > 2000) {
                lastReceiveTime = curTime
                true
            } else {
                false
            }
        }
    }

    fun showBatteryDialog(context: Context, level: Int) {

        AdLogger.tag("Battery").log("low50isShowDialog:${isDialogShown(context, "low50isShowDialog")}")
        AdLogger.tag("Battery").log("low30isShowDialog:${isDialogShown(context, "low30isShowDialog")}")
        AdLogger.tag("Battery").log("low20isShowDialog:${isDialogShown(context, "low20isShowDialog")}")

        // Levels of 50 and above reach else but fail level < 20, so they post nothing. Each band
        // sets its flag before posting, so repeated broadcasts inside a band stay silent.
        when (level) {
            in 30..49 -> {
                if (!isDialogShown(context, "low50isShowDialog")) {
                    setDialogShown(context, "low50isShowDialog", true)
                    ReminderNotifier().showBatteryNotification(context)
                }
            }
            in 20..29 -> {
                if (!isDialogShown(context, "low30isShowDialog")) {
                    setDialogShown(context, "low30isShowDialog", true)
                    ReminderNotifier().showBatteryNotification(context)
                }
            }
            else -> {
                if (level < 20 && !isDialogShown(context, "low20isShowDialog")) {
                    setDialogShown(context, "low20isShowDialog", true)
                    ReminderNotifier().showBatteryNotification(context)
                }
            }
        }
    }

    fun isDialogShown(context: Context, key: String): Boolean {
        return PrefsManager.getInstance(context).getValue(key, false) as Boolean
    }

    fun setDialogShown(context: Context, key: String, show: Boolean) {
        PrefsManager.getInstance(context).put(key, show, true)
    }

    /**
     * Clears only the flags of bands lying wholly below the level, e.g. 40 clears low30 and low20
     * but keeps low50, while 20 or less clears nothing.
     */
    fun resetDialogFlags(context: Context, level: Int) {
        when {
            level > 50 -> {
                setDialogShown(context, "low50isShowDialog", false)
                setDialogShown(context, "low30isShowDialog", false)
                setDialogShown(context, "low20isShowDialog", false)
            }
            level > 30 -> {
                setDialogShown(context, "low30isShowDialog", false)
                setDialogShown(context, "low20isShowDialog", false)
            }
            level > 20 -> {
                setDialogShown(context, "low20isShowDialog", false)
            }
        }
    }

    companion object {
        private var isRegister = false
        private var receiver: PhoneBatteryReceiver? = null
        fun isRegistered(): Boolean {
            return isRegister
        }

        fun setRegistered(registered: Boolean) {
            isRegister = registered
        }

        fun register(context: Context) {
            AdLogger.tag("RECEIVER").log("register:" + ProcessUtils.currentProcessName() + ",isRegister:" + isRegistered())
            // The check is false in any process not named after the package. The flag is set
            // before the attempt, so a throwing registerReceiver is not retried until unregister
            // resets it.
            if (isRegistered().not() && ProcessUtils.currentProcessName() == context.packageName) {
                setRegistered(true)
                try {
                    val receiver = PhoneBatteryReceiver().also { this.receiver = it }
                    val intentFilter = IntentFilter().apply {
                        addAction("android.intent.action.BATTERY_CHANGED")
                    }
                    context.registerReceiver(receiver, intentFilter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /** Unregisters what register registered, so that it can register again. */
        fun unregister(context: Context) {
            receiver?.let { context.unregisterReceiver(it) }
            receiver = null
            setRegistered(false)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val plugged = intent.getIntExtra("plugged", -1)
        // Zero means on battery; a missing extra gives -1 and counts as charging.
        val isCharging = plugged != 0
        val level = intent.getIntExtra("level", 0)
        if (isCharging.not()) {
            if (shouldHandleEvent()) {
                AdLogger.tag("Battery").log("onReceiver")
                showBatteryDialog(context, level)
            }
        }
        // Runs on every broadcast, even throttled or charging ones: unplugged at 25 sets low30,
        // then clears low20.
        resetDialogFlags(context, level)
    }
}
