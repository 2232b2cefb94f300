// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * The block does not run on construction; it begins only when onStart passes the prepared
 * continuation to startCoroutineCancellable.
 */
class ProducerCoroutine<T>(
    context: CoroutineContext, block: suspend CoroutineScope.() -> T
) : AbstractCoroutine<T>(context, true, false) {
    //为【block】创建一个未拦截的协程，接收者和完成回调都是自身
    private val continuation: Continuation<Unit> =
        block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        //启动协程
        continuation.startCoroutineCancellable(this)
    }
}
