/*
 * Fills a custom notification layout for the network security feature and reacts to its clicks.
 * showCustomNotification and updateNotification write the same icon and texts into the
 * RemoteViews, and the update also wires a close icon. handleClick sends a broadcast to
 * BridgeReceiver naming FunEnum.NETWORK_SECURITY for any action except "close".
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class NetworkSecurityPush : DailyPushNotifier {
    /**
     * Only the body gets a click handler here, and no close icon is wired.
     */
    override suspend fun showCustomNotification(
        context: Context,
        remoteViews: RemoteViews
    ) {
        remoteViews.setImageViewResource(R.id.avatarIv, R.drawable.ic_security)
        remoteViews.setTextViewText(R.id.contentTv, "Detect network security and prevent phishing networks from violating your personal information security")
        remoteViews.setTextViewText(R.id.checkTv, "Protect")
        // Uses request code 2 with action "security1", while updateNotification uses codes 3 and
        // 4, so each click target gets its own pair.
        remoteViews.setOnClickPendingIntent(
            R.id.bodyFlc,
            createPendingIntent(context, 2, "security1")
        )
    }

    override suspend fun handleClick(
        context: Context,
        action: String
    ) {
        // The base handling runs first, even for "close".
        super.handleClick(context, action)

        // "close" is the action updateNotification gives the close icon, and for it nothing is
        // broadcast.
        if(action == "close") return

        val intent = Intent(context, BridgeReceiver::class.java)
        // The receiver gets the enum's name as a string.
        intent.putExtra("EXTRA_FUN_ENUM", FunEnum.NETWORK_SECURITY.name)
        context.sendBroadcast(intent)
    }

    /**
     * This override and the next two only call super.
     */
    override suspend fun onNotificationPushed(context: Context) {
        super.onNotificationPushed(context)
    }

    override suspend fun onNotificationShown(context: Context) {
        super.onNotificationShown(context)
    }

    override fun getNotificationManager(context: Context): NotificationManager {
        return super.getNotificationManager(context)
    }

    override suspend fun updateNotification(context: Context, remoteViews: RemoteViews) {
        remoteViews.setImageViewResource(R.id.avatarIv, R.drawable.ic_security)
        remoteViews.setTextViewText(R.id.contentTv, "Detect network security and prevent phishing networks from violating your personal information security")
        remoteViews.setTextViewText(R.id.checkTv, "Protect")
        remoteViews.setOnClickPendingIntent(
            R.id.bodyFlc,
            createPendingIntent(context, 3, "security2")
        )
        remoteViews.setOnClickPendingIntent(
            R.id.closeIv,
            createPendingIntent(context, 4, "close")
        )
    }
}
