package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * The block does not run on construction; it begins only when onStart passes the prepared
 * continuation to startCancellable.
 */
class ProducerCoroutine<T>(
    context: CoroutineContext, block: suspend CoroutineScope.() -> T
) : BaseCoroutine<T>(context, false) {
    //为【block】创建一个未拦截的协程，接收者和完成回调都是自身
    private val continuation: Continuation<Unit> =
        block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        //启动协程
        startCancellable(continuation, this)
    }
}
