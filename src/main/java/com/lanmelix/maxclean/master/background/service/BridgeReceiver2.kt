/*
 * Handles a tap broadcast like BridgeReceiver, but cancels no notification and logs no event. It
 * collapses the status bar and, for a known function name in EXTRA_FUN_ENUM, calls requestSkip and
 * opens MaxMainActivity with that name.
 */
package com.lanmelix.maxclean.master.background.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.maxads.show.MaxShowHavePageAdsActivity
import com.lanmelix.maxclean.master.ui.activity.MaxMainActivity
import unnamed.ActivityNavigator

class BridgeReceiver2 : BroadcastReceiver() {

    /**
     * 通过反射收起状态栏
     */
    @SuppressLint("WrongConstant")
    fun collapsePanels(context: Context) {
        // A null service skips the reflection; exceptions raised during it are caught and printed.
        val service = context.getSystemService("statusbar")
        if (service != null) {
            try {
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
        val funType = intent.getStringExtra("EXTRA_FUN_ENUM") ?: FunEnum.UNKNOWN.name
        collapsePanels(context)
        // A missing extra defaults to UNKNOWN, so such an intent only collapses the panels.
        if(funType != FunEnum.UNKNOWN.name){
            MaxShowHavePageAdsActivity.requestSkip()
            val bundle = android.os.Bundle()
            bundle.putString("EXTRA_FUN_ENUM", funType)
            ActivityNavigator.navigate(context, MaxMainActivity::class.java, bundle, true)
        }

    }
}
