/*
 * Registers a CancelFutureOnCancel handler, built around the Future, on the continuation so that
 * it runs when the continuation is cancelled.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Future

object FutureCancellation {
    @JvmStatic
    fun bindFuture(sink: CancellableContinuation<*>, future: Future<*>) {
        sink.invokeOnCancellation(CancelFutureOnCancel(future))
    }
}
