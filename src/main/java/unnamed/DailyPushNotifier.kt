/*
 * Contract for a custom notification: implementers must provide show and update, and the other
 * hooks fall back to DailyNotifierDefaults. Those defaults cancel notification 12001 on click,
 * report the notify_chance and notify_success events, and log. createPendingIntent links a view
 * click to a channel named "<notifier class>@<action>". It registers that channel with
 * DailyNotifier and launches a collector in DailyNotifier.scope. The collector sends each click
 * back through ChannelClickCollector to handleClick.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.lanmelix.maxclean.master.v_1_0_4.push.interfaces.DailyActivity
import kotlinx.coroutines.launch

/**
 * 外部通知栏的对应接口
 */
interface DailyPushNotifier {


    suspend fun showCustomNotification(context: Context, remoteViews: RemoteViews)

    suspend fun updateNotification(context: Context, remoteViews: RemoteViews)

    /**
     *  获取对应的 NotificationManager
     */
    fun getNotificationManager(context: Context): NotificationManager = DailyNotifierDefaults.systemNotificationManager(this, context)

    /**
     * 用户触发的点击事件
     */
    suspend fun handleClick(context: Context, channelId: String) = DailyNotifierDefaults.onClickDefault(this, context, channelId)


    /**
     * 展示了这个自定义通知栏
     */
    suspend fun onNotificationShown(context: Context) = DailyNotifierDefaults.onShowDefault(this, context)

    /**
     * 推送了一个通知栏
     */
    suspend fun onNotificationPushed(context: Context) = DailyNotifierDefaults.onPushDefault(this, context)

    /**
     * The click intent of one of the notification's views; its click reaches handleClick with
     * action.
     */
    suspend fun createPendingIntent(context: Context, requestCode: Int, action: String) =
        DailyNotifierDefaults.createClickPendingIntent(this, context, requestCode, action)

    /**
     * Each default takes the notifier explicitly so the interface's default methods can delegate
     * here. onClickDefault calls back through notifier.getNotificationManager, so an override of
     * that method is respected.
     */
    object DailyNotifierDefaults {

        fun systemNotificationManager(notifier: DailyPushNotifier, context: Context): NotificationManager {
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        suspend fun onClickDefault(notifier: DailyPushNotifier, context: Context, channelId: String) {
            // The same id is cancelled whichever channel was clicked.
            notifier.getNotificationManager(context).cancel(12001)

            NewDailyPush.logger.log("${notifier::class.java.name} click:${channelId}")
        }

        suspend fun onPushDefault(notifier: DailyPushNotifier, context: Context) {
            EventReporter.logEvent(context, "notify_chance")
            NewDailyPush.logger.log("${notifier::class.java.name} push")
        }

        suspend fun onShowDefault(notifier: DailyPushNotifier, context: Context) {
            EventReporter.logEvent(context, "notify_success")
            NewDailyPush.logger.log("${notifier::class.java.name} show")
        }


        suspend fun createClickPendingIntent(notifier: DailyPushNotifier, context: Context, requestCode: Int, channelId: String): PendingIntent {
            val notifierName = notifier::class.java.name
            // The concrete class name is used as a prefix, so two notifiers using the same action
            // still get distinct channels. ChannelClickCollector strips this prefix again.
            val channelName = "$notifierName@$channelId"
            val channel = PushChannel(channelName)
            val intent = Intent(context, DailyActivity::class.java)
            intent.putExtra("channel", channelName)
            // FLAG_UPDATE_CURRENT gives an existing intent with the same requestCode this channel.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is added there.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flag)
            DailyNotifier.addChannel(channel)
            // Forwards clicks on this channel to the notifier
            DailyNotifier.scope.launch {
                channel.clickFlow().collect(ChannelClickCollector(notifierName, notifier, context))
            }
            return pendingIntent
        }
    }
}
