/*
 * Removes the "<notifierName>@" prefix that createClickPendingIntent adds to channel names, then
 * hands the channel id to the notifier's handleClick.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import android.content.Context

class ChannelClickCollector(private val notifierName: String, private val notifier: DailyPushNotifier, private val context: Context) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val channelId = value.replace("$notifierName@", "", false)

        notifier.handleClick(context, channelId)
    }
}
