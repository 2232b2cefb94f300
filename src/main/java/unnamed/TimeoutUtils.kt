// The constructor and the coroutine field of TimeoutCancellationException are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturnIgnoreTimeout

/**
 * Stores the job as the exception's coroutine, the field withTimeoutOrNull compares by identity.
 */
fun createTimeoutException(
    timeMillis: Long,
    coroutine: Job
):TimeoutCancellationException = TimeoutCancellationException("Timed out waiting for $timeMillis ms",coroutine)

private fun <U, T : U> TimeoutCoroutine<U, T>.startTimeout(
    block: suspend CoroutineScope.() -> T)
        : Any? {
    // Schedules this coroutine on the context's Delay to fire after the time, and disposes that
    // handle when the coroutine completes.
    disposeOnCompletion(uCont.context.delay.invokeOnTimeout(time, this, context))
    // Runs the block at once in the current thread, returning its result or the suspension marker.
    return startUndispatchedOrReturnIgnoreTimeout(this, block)
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // Zero or negative time returns null without running the block, e.g. withTimeoutOrNull(0) {
    // ... }.
    if (timeMillis <= 0L) return null
    // Kept outside the lambda so the catch can check identity.
    var coroutine: TimeoutCoroutine<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine<T?, T>(timeMillis, uCont)
            coroutine = timeoutCoroutine
            timeoutCoroutine.startTimeout(block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only the timeout of this call yields null; others propagate
        if (e.coroutine !== coroutine) throw e
        return null
    }
}
