package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 协程的一部分，它的执行可以暂停，并且始终恢复到为其指定的协程上下文。
 */
interface Continuation<in T> {
    /**
     * 相关[CoroutineContext]
     */
    val context: CoroutineContext

    /**
     * 以【result】恢复执行
     */
    fun resumeWith(result: Result<T>)
}
