package unnamed

import java.util.concurrent.Future

object FutureCancellation {
    @JvmStatic
    fun bindFuture(sink: Sink<*>, future: Future<*>) {
        // Registers a handler so that cancelling the sink also cancels the future.
        sink.addHandler(CancelFutureOnCancel(future))
    }
}
