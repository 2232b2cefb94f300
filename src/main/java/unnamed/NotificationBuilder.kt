package unnamed

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

import com.lanmelix.maxclean.master.R

/**
 * A notification whose content is the given layout; bind fills it in before it is built.
 */
class NotificationBuilder(private val layout: Int, private val channelId: String = "Remind") {

    fun build(context: Context, bind: (RemoteViews) -> Unit): Notification {
        val views = RemoteViews(context.packageName, layout)
        bind(views)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setAutoCancel(true)
            .build()
    }
}
