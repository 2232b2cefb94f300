/*
 * Holds a shared background coroutine scope and a lock-guarded list of pending push channels, and
 * posts a custom-layout notification only when the app is not in the foreground and the screen is
 * on. postNotification cancels any notification with the same id and, on Android O and later,
 * creates a max-importance silent channel. It then has the given notifier fill a small and a big
 * RemoteViews and posts the result. If posting with the big layout throws, it rebuilds with the
 * small layout in every slot and tries once more. The notifier's onNotificationShown runs before
 * each attempt, and onNotificationPushed runs only after a notify call that did not throw.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.v_1_0_4.push.interfaces.EmptyFullScreenIntent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DailyNotifier {
    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines launched here,
     * and the handler prints exceptions that escape those coroutines.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    })

    /**
     * Read and changed only while holding lock, in addChannel and removeChannel.
     */
    private val pendingChannels = mutableListOf<PushChannel>()
    private val lock = Any()

    fun addChannel(channel: PushChannel) {
        synchronized(lock) {
            pendingChannels.add(channel)
        }
    }

    fun canShowNotification(context: Context): Boolean {
        // Both conditions must hold, so a foreground app or a screen that is off gives false.
        return !isInForeground() && isScreenOn(context)
    }

    private fun isInForeground() = ActivityLifecycleTracker.getInstance().isForeground()

    private fun isScreenOn(context: Context) = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn


    fun removeChannel(channelId: String) {
        synchronized(lock) {
            val removedChannel = pendingChannels.find { it.channelId == channelId }
            if (removedChannel != null) {
                removedChannel.onRemoved(channelId)
                pendingChannels.remove(removedChannel)
            }
            // Also drops every channel whose id starts with the part of channelId before the first
            // '@'. For example, removing "clean@2" also releases "clean@1". split always yields at
            // least one element, so the prefix is never null. The exact match was already taken
            // out above, so it gets onRemoved but not release.
            val prefixChannelName = channelId.split("@").getOrNull(0)
            if (prefixChannelName != null) {
                val filterChannels = pendingChannels.filter { it.channelId.startsWith(prefixChannelName) }
                filterChannels.forEach {
                    NewDailyPush.logger.log("remove:${it.channelId}")
                    it.release()
                    pendingChannels.remove(it)
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    suspend fun postNotification(
        context: Context,
        notifier: DailyPushNotifier,
        notificationChannelId: String,
        notificationId: Int) {
        // Returning here posts nothing and calls none of the notifier's callbacks.
        if (!canShowNotification(context)) return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears any earlier notification with this id before the new one is posted.
        notificationManager.cancel(notificationId)

        // Sound is null, so on these versions only the 100/200/100 ms vibration pattern alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MAX
            val notificationChannel = NotificationChannel(notificationChannelId, notificationChannelId, importance).apply {
                enableVibration(true)
                enableLights(false)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
                vibrationPattern = longArrayOf(100, 200, 100)
                setShowBadge(true)
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The notifier writes into each RemoteViews passed to it: showCustomNotification fills the
        // small layout and updateNotification fills the big one.
        val customViewSmall = RemoteViews(context.packageName, R.layout.notify_view_standard_clean).apply {
            notifier.showCustomNotification(context, this)
        }

        val customViewBig = RemoteViews(context.packageName, R.layout.notify_view_standard_clean_big).apply {
            notifier.updateNotification(context, this)
        }

        val builder = NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            .setWhen(System.currentTimeMillis())
            .setFullScreenIntent(EmptyFullScreenIntent.createPendingIntent(context), true)

        // Use the full custom view
        builder.setContent(customViewSmall)
        builder.setCustomContentView(customViewSmall)
        builder.setCustomBigContentView(customViewBig)
        builder.setCustomHeadsUpContentView(customViewBig)
        // The first attempt uses the big layout for the expanded and heads-up views. On success it
        // reports pushed and returns, skipping the fallback below.
        var notification: Notification = builder.build()
        notifier.onNotificationShown(context)
        try {
            notificationManager.notify(notificationId, notification)
            notifier.onNotificationPushed(context)
            return
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Reached only when the first notify threw. Every view slot now gets the small layout, and
        // onNotificationShown is called a second time before the retry.
        builder.setContent(customViewSmall)
        builder.setCustomContentView(customViewSmall)
        builder.setCustomBigContentView(customViewSmall)
        builder.setCustomHeadsUpContentView(customViewSmall)
        notification = builder.build()
        notifier.onNotificationShown(context)
        try {
            notificationManager.notify(notificationId, notification)
            notifier.onNotificationPushed(context)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
