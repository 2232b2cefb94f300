/*
 * Builds a broadcast PendingIntent that targets a receiver whose onReceive is empty, so firing it
 * runs no work.
 */
package com.lanmelix.maxclean.master.v_1_0_4.push.interfaces

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlin.random.Random

/**
 * Receiver that does nothing; its broadcast serves as an empty full screen intent.
 */
class EmptyFullScreenIntent : BroadcastReceiver() {

    companion object {
        fun createPendingIntent(context: Context): PendingIntent {
            // The request code is a random number from 1234 to 6564545, so separate calls usually
            // get distinct PendingIntents instead of matching an earlier one.
            return PendingIntent.getBroadcast(
                context, (1234..6564545).random(Random), Intent(context, EmptyFullScreenIntent::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // API 31 and above get FLAG_IMMUTABLE; older versions get FLAG_UPDATE_CURRENT.
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

    }

}
