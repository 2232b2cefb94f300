// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Cancellation handler that holds a linked-list node and unlinks it from its list when invoked.
 */
internal class RemoveOnCancelHandler(
    @JvmField val job: LockFreeLinkedListNode):
    CancelHandler() {
    override fun invoke(cause: Throwable?) {
        // The cause, including null, is ignored.
        job.remove()
    }

    override fun toString(): String = "RemoveOnCancel[$job]"
}
