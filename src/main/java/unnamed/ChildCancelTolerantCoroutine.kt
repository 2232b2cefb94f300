// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

/**
 * Coroutine that treats a [ChildCancelledException] from a child as handled and
 * passes any other cause on to [handleException].
 */
internal class ChildCancelTolerantCoroutine<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : ScopeCoroutine<T>(context, continuation) {
    /**
     * The result says whether the cause was handled. Any other cause gets handleException's
     * answer.
     */
    override fun childCancelled(child: Throwable): Boolean {
        // Treated as handled, so it never reaches handleException.
        if (child is ChildCancelledException) return true
        return handleException(child)
    }

    /**
     * Cancels this coroutine with the cause, as a child failure does.
     */
    private fun handleException(cause: Throwable): Boolean = (this as ScopeCoroutine<T>).cancelImpl(cause)
}
