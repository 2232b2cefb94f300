package unnamed

/**
 * 可挂起的迭代器
 */
interface SuspendIterator<out E> {

    /**
     * 如果遍历还没有到达末尾，则返回 true
     */
    suspend operator fun hasNext(): Boolean

    /**
     * 返回遍历的下一个元素
     */
    operator fun next(): E
}
