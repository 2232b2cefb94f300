// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.EventLoopImplBase

/**
 * 协程运行线程上下文
 */
internal class ThreadContext(
    /**
     * [Thread] 的实例
     */
    override val thread: Thread
) : EventLoopImplBase()
