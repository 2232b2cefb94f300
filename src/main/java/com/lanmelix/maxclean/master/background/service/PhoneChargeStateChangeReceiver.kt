/*
 * Posts the battery notification each time the power source is connected or disconnected.
 * Registration works like the battery receiver's: a companion flag and a kept instance allow one
 * registration, only in the process named after the package, and unregister releases that instance
 * so that register can run again.
 */
package com.lanmelix.maxclean.master.background.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import unnamed.ProcessUtils
import unnamed.ReminderNotifier

/**
 * 监听充电状态
 */
class PhoneChargeStateChangeReceiver : BroadcastReceiver() {

    companion object {
        private var isRegister = false
        private var receiver: PhoneChargeStateChangeReceiver? = null
        fun isRegistered(): Boolean {
            return isRegister
        }

        fun setRegistered(registered: Boolean) {
            isRegister = registered
        }

        fun register(context: Context) {
            // The flag is set before registerReceiver, so a failed attempt is not retried until
            // unregister clears it.
            if (isRegistered().not() && ProcessUtils.currentProcessName() == context.packageName) {
                setRegistered(true)
                try {
                    val receiver = PhoneChargeStateChangeReceiver().also { this.receiver = it }
                    val intentFilter = IntentFilter().apply {
                        addAction(Intent.ACTION_POWER_CONNECTED)
                        addAction(Intent.ACTION_POWER_DISCONNECTED)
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
        // The filter already limits delivery to these two actions, so this check only guards
        // against other callers.
        if (intent.action == Intent.ACTION_POWER_DISCONNECTED || intent.action == Intent.ACTION_POWER_CONNECTED) {
            ReminderNotifier().showBatteryNotification(context)
        }
    }
}
