package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

/**
 * Coroutine that treats a [ChildCancelledException] from a child as handled and
 * passes any other cause on to [handleException].
 */
class ChildCancelTolerantCoroutine<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : AbstractCoroutine<T>(context, continuation) {
    /**
     * The result says whether the cause was handled. Any other cause gets handleException's
     * answer.
     */
    override fun onChildCancelled(child: Throwable): Boolean {
        // Treated as handled, so it never reaches handleException.
        if (child is ChildCancelledException) return true
        return handleException(child)
    }
}
