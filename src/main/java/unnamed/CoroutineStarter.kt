package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class CoroutineStarter(context: CoroutineContext, createCoroutineUnintercepted: suspend LaunchScope.() -> Unit) :
    AbstractCoroutineScope(context, false) {
    /**
     * Built unintercepted with this object as both receiver and completion. onStart resumes it
     * through the cancellable starter.
     */
    @JvmField
    val continuation: Continuation<Unit> =
        createCoroutineUnintercepted.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        CancellableStarter.startCancellable(continuation, this)
    }
}
