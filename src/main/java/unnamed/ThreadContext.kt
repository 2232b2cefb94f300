package unnamed

/**
 * 协程运行线程上下文
 */
internal class ThreadContext(
    /**
     * [Thread] 的实例
     */
    override val thread: Thread
) : ThreadContextBase()
