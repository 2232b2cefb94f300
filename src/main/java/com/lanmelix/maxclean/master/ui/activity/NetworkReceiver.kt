/*
 * Reports connectivity changes as seen by NetworkUtils, starting from the state at construction.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.NetworkUtils

class NetworkReceiver(
    private val context: Context,
    private val onConnect: () -> Unit,
    private val onDisconnect: () -> Unit
) : BroadcastReceiver() {

    private var isConnected = NetworkUtils.isConnected(context)

    override fun onReceive(context: Context, intent: Intent) {
        val currentConnected = NetworkUtils.isConnected(context)
        // Broadcasts that repeat the known state are ignored, so each callback fires once per
        // transition.
        if (currentConnected != isConnected) {
            isConnected = currentConnected
            if (isConnected) {
                onConnect()
            } else {
                onDisconnect()
            }
        }
    }
}
