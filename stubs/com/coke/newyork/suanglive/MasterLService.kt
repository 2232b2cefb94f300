// Stand-in for the keep-alive library's service (com.coke.newyork, not served here): a started
// service that asks to be restarted and does nothing else; not the real library.
package com.coke.newyork.suanglive

import android.app.Service
import android.content.Intent
import android.os.IBinder

class MasterLService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
