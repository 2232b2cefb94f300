/*
 * Fills the CPU-cooler notification views and, on any click whose source is not "close",
 * broadcasts a CPU_COOLER request to BridgeReceiver.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.background.service.BridgeReceiver
import com.lanmelix.maxclean.master.enum_.FunEnum

class CoolerNotifier(

) : DailyPushNotifier {

    override suspend fun showCustomNotification(context: Context, collapsedView: RemoteViews) {
        collapsedView.apply {
            setImageViewResource(R.id.cooler_icon, R.drawable.ic_cputemp)
            setTextViewText(R.id.cooler_caption, "Cooling CPU immediately")
            setTextViewText(R.id.cooler_btn_text, "Cool Now")
            // The collapsed layout uses request code 2 and source "cooler1"; the expanded layout
            // uses separate codes 3 and 4 for its two buttons.
            setOnClickPendingIntent(R.id.cooler_btn, createPendingIntent(context, 2, "cooler1"))
        }
    }

    override suspend fun updateNotification(context: Context, expandedView: RemoteViews) {
        expandedView.apply {
            setImageViewResource(R.id.cooler_icon, R.drawable.ic_cputemp)
            setTextViewText(R.id.cooler_caption, "Cooling CPU immediately")
            setTextViewText(R.id.cooler_btn_text, "Cool Now")
            setOnClickPendingIntent(R.id.cooler_btn, createPendingIntent(context, 3, "cooler2"))
            // Đóng thông báo
            setOnClickPendingIntent(R.id.btn_close1, createPendingIntent(context, 4, "close"))
        }
    }

    override suspend fun handleClick(context: Context, source: String) {
        // The inherited handling runs first, for every source including "close".
        super.handleClick(context, source)
        if (source != "close") {
            // Both "cooler1" and "cooler2" clicks reach this broadcast, as does any other
            // non-close source; the receiver gets the feature as the enum's name string.
            val intent = Intent(context, BridgeReceiver::class.java).apply {
                putExtra("EXTRA_FUN_ENUM", FunEnum.CPU_COOLER.name)
            }
            context.sendBroadcast(intent)
        }
    }
}
