package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CancellableResumer<T>(
    private val continuation: CancellableContinuationImpl<T>
) : JobNode() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        val state = job.state
        assert { state !is Incomplete }
        if (state is CompletedExceptionally)
            continuation.resumeWithException(state.cause)
        else
            continuation.resume(state.unwrapState() as T)
    }
}
