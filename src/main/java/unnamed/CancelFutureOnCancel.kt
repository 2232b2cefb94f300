package unnamed

import java.util.concurrent.Future

class CancelFutureOnCancel(private val future: Future<*>) : i7() {
    override fun a(cause: Throwable?) {
        // A null cause leaves the future alone. With false, a task that is already running is not
        // interrupted.
        if (cause != null) future.cancel(false)
    }

    override fun invoke(cause: Throwable?) {
        a(cause)
    }
    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
