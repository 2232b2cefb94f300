// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Created inactive (the last flag is false), so block runs only when the coroutine is started,
 * with this coroutine as both its scope and its completion.
 */
class CoroutineStarter(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    AbstractCoroutine<Unit>(context, true, false) {
    /**
     * Built once without an interceptor; onStart then dispatches it through the context's
     * interceptor in a cancellable way.
     */
    @JvmField
    val continuation: Continuation<Unit> =
        block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
