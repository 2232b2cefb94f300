package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A posted notification's click channel, named "notifier@action": DailyActivity's removal of the
 * name is the click, which clickFlow hands to its collector; release ends the flow.
 */
class PushChannel(val channelId: String) {
    private val clicks = Channel<String>(Channel.UNLIMITED)

    fun clickFlow() = clicks.receiveAsFlow()

    fun onRemoved(channelId: String) {
        clicks.trySend(channelId)
    }

    fun release() {
        clicks.close()
    }
}
