/*
 * Fills a speed-test notification layout and turns its clicks into a broadcast. Both
 * showCustomNotification and updateNotification set the same icon, title and button text, then
 * attach pending intents from the inherited createPendingIntent. handleClick runs the inherited
 * handling first, then sends a broadcast to BridgeReceiver naming the network speed test for every
 * action except "close". The other overrides only delegate to DailyPushNotifier.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class SpeedTestPushImpl : DailyPushNotifier {

    override fun getNotificationManager(context:Context): NotificationManager {

     return super.getNotificationManager(context)


    }

    override suspend fun createPendingIntent(
        context:Context,
        requestCode: Int,
        action: String
    ): PendingIntent {

        return super.createPendingIntent(context, requestCode, action)
    }

    override suspend fun showCustomNotification(
        context:Context,
        remoteViews: RemoteViews
    ) {


        remoteViews.setImageViewResource(R.id.imgIcon, R.drawable.ic_daily_speed)
        remoteViews.setTextViewText(R.id.txtTitle, "Detects network instability, queries network status, and looks for optimization solutions")
        remoteViews.setTextViewText(R.id.txtAction, "Test")

        // Request code 2 and action "speed1" differ from the 3 and "speed2" used in
        // updateNotification.
        val funIntent = createPendingIntent(context,2,  "speed1")
        remoteViews.setOnClickPendingIntent(R.id.btnAction, funIntent)
    }

    override suspend fun updateNotification(context:Context, remoteViews: RemoteViews) {
        remoteViews.setImageViewResource(R.id.imgIcon, R.drawable.ic_daily_speed)
        remoteViews.setTextViewText(R.id.txtTitle, "Detects network instability, queries network status, and looks for optimization solutions")
        remoteViews.setTextViewText(R.id.txtAction, "Test")
        val funIntent = createPendingIntent(context,3, "speed2")
        remoteViews.setOnClickPendingIntent(R.id.btnAction,funIntent)

        // Only the updated view gets a close handler; its "close" action is the one handleClick
        // skips.
        val closeIntent = createPendingIntent(context,4, "close")
        remoteViews.setOnClickPendingIntent(R.id.btnClose, closeIntent)
    }

    override suspend fun handleClick(
        context: Context,
        action: String
    ) {
        super.handleClick(context, action)
        // "speed1", "speed2" and any unknown action all fall into else and open the same speed
        // test.
        when (action) {
            "close" -> {


            }

            else -> {
                val intent = Intent(context, BridgeReceiver::class.java).apply {
                    // The extra holds the constant's name string, not the enum itself.
                    putExtra("EXTRA_FUN_ENUM", FunEnum.NETWORK_SPEED_TEST.name)

                }

                context.sendBroadcast(intent)
            }

        }
    }

    override suspend fun onNotificationPushed(context: Context) {

        super.onNotificationPushed(context)

    }

    override suspend fun onNotificationShown(context: Context) {

        super.onNotificationShown(context)
    }
}
