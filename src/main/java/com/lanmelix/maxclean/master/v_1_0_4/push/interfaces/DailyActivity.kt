package com.lanmelix.maxclean.master.v_1_0_4.push.interfaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import unnamed.DailyNotifier

/**
 * Tiny activity that hands the notification channel over and closes at once.
 */
class DailyActivity : Activity() {

    /**
     * A missing channel extra becomes empty and skips removal, but the activity still finishes.
     */
    fun onNotification(intent: Intent) {
        val channel = intent.getStringExtra("channel").orEmpty()
        if (channel.isNotEmpty()) {
            DailyNotifier.removeChannel(channel)
        }
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is shrunk to one pixel at the origin, so almost nothing shows before
        // finish.
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        onNotification(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { onNotification(intent) }
    }

}
