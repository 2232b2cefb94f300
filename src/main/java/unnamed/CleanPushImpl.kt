/*
 * Fills the clean-up notification's views and handles its clicks. Each click target gets its own
 * request code and action from createPendingIntent, and a click comes back to handleClick with
 * that action. handleClick dismisses the notification and, for any action except "close", asks
 * BridgeReceiver to open the clean function.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class CleanPushImpl : DailyPushNotifier {
    override suspend fun showCustomNotification(context: Context, views: RemoteViews) {
        views.setImageViewResource(R.id.iv_icon, R.mipmap.ic_item_clean)
        views.setTextViewText(R.id.tv_message, "Junk files are taking up your storage, click to clean them")
        views.setTextViewText(R.id.btn_open, "Clean Now")
        // Request code 2 differs from the 3 and 4 that updateNotification uses, so under
        // FLAG_UPDATE_CURRENT no click intent replaces another's channel.
        views.setOnClickPendingIntent(R.id.content_view, createPendingIntent(context, 2, "clean1"))
    }

    override suspend fun handleClick(context: Context, action: String) {
        // The default cancels notification 12001 and logs the click, so the notification is gone
        // for every action, including "close".
        super.handleClick(context, action)
        // "close" only dismisses.
        if (action != "close") {
            context.sendBroadcast(Intent(context, BridgeReceiver::class.java).putExtra("EXTRA_FUN_ENUM", FunEnum.CLEAN.name))
        }
    }

    override suspend fun updateNotification(context: Context, views: RemoteViews) {
        views.setImageViewResource(R.id.iv_icon, R.mipmap.ic_item_clean)
        views.setTextViewText(R.id.tv_message, "Junk files are taking up your storage, click to clean them")
        views.setTextViewText(R.id.btn_open, "Clean Now")
        views.setOnClickPendingIntent(R.id.content_view, createPendingIntent(context, 3, "clean2"))
        views.setOnClickPendingIntent(R.id.btn_close, createPendingIntent(context, 4, "close"))
    }
}
