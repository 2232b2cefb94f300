/*
 * Fills a notification's RemoteViews with a battery prompt and reacts to its clicks. Both fill
 * methods set the same icon and texts but attach click intents with different request codes and
 * action strings, and handleClick forwards every action except "close" to BridgeReceiver, tagged
 * with the battery saver function name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class BatteryPushImpl : DailyPushNotifier {
    override suspend fun showCustomNotification(context: Context, views: RemoteViews) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.daily_quotes_battery_icon)
        views.setTextViewText(R.id.tv_message, "Click to extend battery life")
        views.setTextViewText(R.id.btn_open, "Optimize Now")
        views.setOnClickPendingIntent(
            R.id.content_view,
            createPendingIntent(
                context, 2, "battery1"
            )
        )
    }

    override suspend fun handleClick(
        context: Context,
        action: String
    ) {
        super.handleClick(context, action)
        val backIntent = Intent(context, BridgeReceiver::class.java)
        backIntent.putExtra("EXTRA_FUN_ENUM", FunEnum.BATTERY_SAVER.name)
        // "close" is the action wired to btn_close in updateNotification, so a dismiss click skips
        // the broadcast.
        if (action != "close") {
            context.sendBroadcast(backIntent)
        }
    }

    override suspend fun updateNotification(context: Context, views: RemoteViews) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.daily_quotes_battery_icon)
        views.setTextViewText(R.id.tv_message, "Click to extend battery life")
        views.setTextViewText(R.id.btn_open, "Optimize Now")
        views.setOnClickPendingIntent(
            R.id.content_view,
            createPendingIntent(
                context, 3, "battery2"
            )
        )
        // Only the updated layout gets a close button, and its request code 4 differs from the
        // content click's 3.
        views.setOnClickPendingIntent(
            R.id.btn_close,
            createPendingIntent(context, 4, "close")
        )
    }
}
