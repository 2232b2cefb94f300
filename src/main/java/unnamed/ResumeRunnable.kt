@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

class ResumeRunnable(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        // continuation is the receiver here, so dispatcher.resumeUndispatched is resolved in its scope.
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
