/*
 * Shows a custom notification with four buttons. Each button is wired to a broadcast PendingIntent
 * from ServiceLauncher that carries a function (BOOST, CPU_COOLER, CLEAN or BATTERY_SAVER) and a
 * request code from 1 to 4. onCreate creates the Tip channel before posting. onStart and
 * onStartCommand post the notification again under the same id 35456, which replaces it instead of
 * adding another. From Android O it is posted through startForeground; below O it goes through
 * NotificationManagerCompat.notify.
 */
package com.lanmelix.maxclean.master.background.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.enum_.FunEnum
import unnamed.AdLogger
import unnamed.ServiceLauncher

/**
 * 常驻通知栏快捷功能服务
 */
class MaxTipService : Service() {


    /**
     * Serves as both the channel id and the channel name the user sees.
     */
    private val channelId = "Tip"

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(this)
    }

    /**
     * 创建通知渠道
     */
    private fun createChannel() {
        // Notification channels exist only from API 26; below it, no channel is created and the
        // builder's channel id has no effect.
        if (SDK_INT >= O) {
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableVibration(false)
                enableLights(false)
                // Vibration and lights are both switched off, and the vibration pattern holds a
                // single zero entry.
                vibrationPattern = longArrayOf(0)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 显示托盘通知
     */
    private fun showTipNotification() {
        try {
            // Each of the four buttons gets its own request code and function, passed to
            // ServiceLauncher to build its click broadcast.
            val remoteViews = RemoteViews(packageName, R.layout.max_npt_notify).apply {
                setOnClickPendingIntent(
                    R.id.npt_win, ServiceLauncher.buildBroadcastIntent(
                        this@MaxTipService,
                        1,
                        FunEnum.BOOST
                    )
                )
                setOnClickPendingIntent(
                    R.id.npt_cpu, ServiceLauncher.buildBroadcastIntent(
                        this@MaxTipService,
                        2,
                        FunEnum.CPU_COOLER
                    )
                )
                setOnClickPendingIntent(
                    R.id.npt_file_clean, ServiceLauncher.buildBroadcastIntent(
                        this@MaxTipService,
                        3,
                        FunEnum.CLEAN
                    )
                )
                setOnClickPendingIntent(
                    R.id.npt_battery, ServiceLauncher.buildBroadcastIntent(
                        this@MaxTipService,
                        4,
                        FunEnum.BATTERY_SAVER
                    )
                )
            }
            // setCustomContentView and setContent both set the same RemoteViews as the collapsed
            // layout.
            val notification = NotificationCompat.Builder(this, channelId)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setOngoing(false)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_tubiao)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .build()
            if (SDK_INT >= O) {
                try {
                    // A startForeground failure is caught and printed, and no fallback through
                    // notify is tried.
                    startForeground(35456, notification)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                notificationManager.notify(35456, notification)
            }
        } catch (e: Exception) {
            // Any failure while building the views or the notification is printed and swallowed,
            // so service creation and start commands still complete.
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AdLogger.tag("SERVICE").log("onCreate")
        createChannel()
        showTipNotification()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        showTipNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AdLogger.tag("SERVICE").log("onStartCommand")
        showTipNotification()
        // Returns the base class result, so restart behaviour follows the Service default.
        return super.onStartCommand(intent, flags, startId)
    }
}
