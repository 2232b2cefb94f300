// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancelHandler
import java.util.concurrent.Future

internal class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler() {
    /**
     * Only a non-null cause cancels the future, and cancel(false) lets a task already running
     * finish rather than interrupting it.
     */
    fun cancelFuture(cause: Throwable?) {
        if (cause != null) future.cancel(false)
    }

    override fun invoke(cause: Throwable?) {
        cancelFuture(cause)
    }
    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
