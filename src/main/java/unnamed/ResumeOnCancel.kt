// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancelHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Cancellation handler that resumes a Unit continuation when invoked, whatever cause is passed in.
 */
internal class ResumeOnCancel(@JvmField val continuation: Continuation<Unit>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
