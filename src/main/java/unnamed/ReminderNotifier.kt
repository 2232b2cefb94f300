/*
 * Builds custom-layout reminder notifications for battery saving and for residual files. Each one
 * has two click targets that broadcast to BridgeReceiver, carrying a FunEnum name. Both
 * notifications share one tag and id, so posting either replaces whichever was showing. Each show
 * method returns early when NotificationPermission reports that notifications are disabled.
 * notifyUser creates the channel if needed before posting.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationManagerCompat

import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class ReminderNotifier {

    fun showBatteryNotification(context: Context) {
        if (NotificationPermission.isNotificationDisabled(context)) return
        notifyUser(
            context,
            NotificationBuilder(
                R.layout.layout_custom_notify_color_battery,
            ).build(
                context,
            ) { customView ->
                customView.setOnClickPendingIntent(R.id.battery_title, buildPendingIntent(context, NOTIFICATION_CLOSE, FunEnum.UNKNOWN))

                // The two targets use different request codes (3 and 2), so they stay separate
                // PendingIntents; if they shared one code, FLAG_UPDATE_CURRENT would make both
                // carry the last extra.
                customView.setOnClickPendingIntent(R.id.setup_button, buildPendingIntent(context, NOTIFICATION_JUMP, FunEnum.BATTERY_SAVER))
            },
        )
    }

    /**
     * Runs only on API 26 and above; if a channel with this id already exists, none of the
     * settings below are applied.
     */
    fun createChannel(notificationManager: NotificationManagerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                // The channel is hidden on the lock screen, with no lights, vibration, badge or
                // sound, and asks to bypass Do Not Disturb.
                val channel = NotificationChannel(
                    CHANNEL_ID, "reminder", NotificationManager.IMPORTANCE_DEFAULT,
                )
                channel.description = CHANNEL_ID
                channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setShowBadge(false)
                channel.setSound(null, null)
                channel.setBypassDnd(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    fun buildPendingIntent(context: Context, requestCode: Int, funEnum: FunEnum): PendingIntent {
        val fullIntent = Intent(context, BridgeReceiver::class.java)
        fullIntent.putExtra("EXTRA_FUN_ENUM", funEnum.name)
        // API 31 and above require an explicit mutability flag; older versions get
        // FLAG_UPDATE_CURRENT alone.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(
            context, requestCode, fullIntent, flag,
        )
    }

    /**
     * Both events are logged before posting, whatever the outcome of posting.
     */
    fun notifyUser(context: Context, notification: Notification) {
        EventReporter.logEvent(context, "notify_chance")
        EventReporter.logEvent(context, "notify_success")
        val notificationManager = NotificationManagerCompat.from(context)
        createChannel(notificationManager)
        // Any notification already showing under the same tag and id is cancelled before the new
        // one is posted.
        notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
        notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification)
    }

    fun showResidualNotification(context: Context, residualSize: Long, text: String) {
        if (NotificationPermission.isNotificationDisabled(context)) return
        AdLogger.tag("CALL_APP_CHANGE").log("prefix:$text")
        notifyUser(
            context,
            NotificationBuilder(
                R.layout.layout_custom_notify_color_clean,
            ).build(
                context,
            ) { customView ->
                customView.setOnClickPendingIntent(R.id.max_install_submit, buildPendingIntent(context, NOTIFICATION_CLOSE, FunEnum.UNKNOWN))

                customView.setOnClickPendingIntent(R.id.max_install_cancel, buildPendingIntent(context, NOTIFICATION_JUMP, FunEnum.CLEAN))

                val size = formatSize(residualSize).text
                val content = "$text successfully , $size residual files found , clean to release more space."
                // The first match is highlighted. For example, with text "Uninstalled", the size
                // starts at index 27 ("Uninstalled successfully , " is 27 characters long).
                val sizeIndex = content.indexOf(size)
                val spannableString = SpannableString(content)
                val color = ForegroundColorSpan(Color.parseColor("#DF3030"))
                spannableString.setSpan(color, sizeIndex, sizeIndex + size.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                customView.setTextViewText(R.id.tv_residual_notify, spannableString)
            },
        )
    }

    companion object {
        /**
         * The tag and id together identify the single reminder slot; JUMP and CLOSE are used as
         * PendingIntent request codes.
         */
        private const val NOTIFICATION_ID = 12
        private const val NOTIFICATION_TAG = "r_444"
        private const val NOTIFICATION_JUMP = 2
        private const val NOTIFICATION_CLOSE = 3
        private const val CHANNEL_ID = "Remind"
    }
}
