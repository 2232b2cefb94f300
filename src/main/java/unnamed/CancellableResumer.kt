// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.assert
import kotlinx.coroutines.unboxState
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended cancellable continuation with the outcome of the job this node is attached
 * to once that job has finished. An exceptional completion resumes it with that failure's cause,
 * and any other final state is unboxed and passed back as the value. The handler's own cause
 * argument is not read.
 */
internal class CancellableResumer<T>(
    private val continuation: CancellableContinuationImpl<T>
) : JobNode() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        val state = job.state
        assert { state !is Incomplete }
        if (state is CompletedExceptionally)
            continuation.resumeWithException(state.cause)
        else
            continuation.resume(state.unboxState() as T)
    }
}
