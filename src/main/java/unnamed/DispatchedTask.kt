// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.MODE_UNDISPATCHED
import kotlinx.coroutines.MODE_UNINITIALIZED
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    if (ASSERTIONS_ENABLED && mode == MODE_UNINITIALIZED) throw AssertionError() // invalid state machine

    val delegate = this.delegate
    // MODE_UNDISPATCHED resumes in place without dispatching
    val undispatched = mode == MODE_UNDISPATCHED
    // Dispatches directly only when the delegate is a DispatchedContinuation and the requested
    // mode matches the task's resumeMode in being cancellable or not. Otherwise it resumes through
    // the delegate.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher says no dispatch is needed, the task runs on the current thread's
        // unconfined event loop.
        if (dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context, this)
        else resumeUnconfined()
    } else {
        // delegate is coroutine-local implementation, fallback to general dispatch
        resume(delegate, undispatched)
    }
}

public val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

public val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE

/**
 * When useMode is true, the delegate must be a DispatchedContinuation, because it is cast without
 * a check.
 */
internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    // slow path -- use delegate
    val state = takeState()
    // A state holding an exception becomes Result.failure. Any other state becomes a success
    // value.
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        kotlin.Result.failure<T>(exception)
    else
        kotlin.Result.success(getSuccessfulResult<T>(state))
    when {
        useMode -> {
            // resume in place with the coroutine's thread context installed
            val dispatched = delegate as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            // The completion is looked up only when a thread context element was actually
            // installed.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS)
                continuation.updateUndispatchedCompletion(context, oldValue)
            else
                null
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                // When there is a tracked completion, its clearThreadContext result decides
                // whether the old context is restored here.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}

internal fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation for execution to avoid stack overflow
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise run it in place and drain the unconfined queue
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            while (eventLoop.processUnconfinedEvent()) {
                // feed event loop while something is available
            }
        } catch (e: Throwable) {
            // Handle unexpected exception
            handleFatalException(e, null)
        } finally {
            // Runs in finally so the use count stays balanced even when resume throws.
            eventLoop.decrementUseCount(true)
        }
    }
}
