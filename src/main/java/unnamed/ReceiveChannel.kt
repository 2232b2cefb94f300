package unnamed

import java.util.concurrent.CancellationException

/**
 * Receiving side of a channel.
 */
public interface ReceiveChannel<out E> {
    /**
     * Retrieves an element from this channel without suspending.
     */
    public fun poll(): E?

    public suspend fun receive(): E

    /**
     * Suspending counterpart of poll whose outcome comes wrapped in a ChannelResult instead of a
     * bare element.
     */
    public suspend fun receiveCatching(): ChannelResult<E>

    /** Returns new iterator to receive elements from this channel using a for-loop */
    public operator fun iterator(): SuspendIterator<E>

    /**
     * Cancels reception of remaining elements from this channel with an optional [cause].
     */
    public fun cancel(cause: CancellationException?)
}
