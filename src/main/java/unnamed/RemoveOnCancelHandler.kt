package unnamed

internal class RemoveOnCancelHandler(
    @JvmField val job: LockFreeLinkedListNode):
    AbstractCancelHandler() {
    /**
     * The cancel cause is ignored. The node is always unlinked.
     */
    override fun invoke(cause: Throwable?) {
        job.remove()
    }

    override fun toString(): String = "RemoveOnCancel[$job]"
}
