/*
 * Cancels a receive channel once its consumer stops, passing along why it stopped.
 */
package unnamed

import java.util.concurrent.CancellationException

object ChannelCloser {
  @JvmStatic
  fun closeChannel(channel: ReceiveChannel<*>, e: Throwable?) {
    // Null means a normal end; any other failure is wrapped so it stays the cause.
    val cause = if (e == null) null else e as? CancellationException
      ?: kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", e)
    channel.cancel(cause)
  }
}
