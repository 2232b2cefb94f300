/*
 * Handles a notification tap broadcast. It collapses the status bar through reflection on
 * StatusBarManager and cancels the notification with tag r_444 and id 12. When the intent names a
 * function, it also logs notify_do, calls MaxShowHavePageAdsActivity.requestSkip and opens
 * MaxMainActivity with that name in EXTRA_FUN_ENUM.
 */
package com.lanmelix.maxclean.master.background.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import com.lanmelix.maxclean.master.ui.activity.MaxMainActivity
import unnamed.ActivityNavigator
import unnamed.EventReporter

class BridgeReceiver : BroadcastReceiver() {

    /**
     * 通过反射收起状态栏
     */
    @SuppressLint("WrongConstant")
    fun collapsePanels(context: Context) {
        // The service is looked up by the raw name statusbar; when that yields null, nothing is
        // collapsed.
        val service = context.getSystemService("statusbar")
        if (service != null) {
            try {
                // Any failure in the lookup or the invocation is caught and printed, so the rest
                // of onReceive still runs.
                Class.forName("android.app.StatusBarManager")
                    .getMethod("collapsePanels")
                    .apply { isAccessible = true }
                    .invoke(service)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra becomes the UNKNOWN name, which sends control to the branch that only
        // cancels.
        val funType = intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name
        collapsePanels(context)
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.cancel("r_444",12)
        if(funType == FunEnum.UNKNOWN.name){
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.cancel("r_444",12)
        }
        else{

            MaxShowHavePageAdsActivity.requestSkip()
            EventReporter.logEvent(context, "notify_do")
            val bundle = android.os.Bundle()
            bundle.putString("EXTRA_FUN_ENUM", funType)
            // The function name is forwarded unchanged under the same extra key for
            // MaxMainActivity to read.
            ActivityNavigator.navigate(context, MaxMainActivity::class.java, bundle, true)
        }

    }
}
