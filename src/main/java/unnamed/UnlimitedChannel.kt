package unnamed

/**
 * Channel whose buffer always reports itself as both empty and full.
 */
public open class UnlimitedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {

    /**
     * All four flags are fixed at true, whatever the channel currently holds.
     */
    public final override val isBufferAlwaysEmpty: Boolean get() = true
    public final override val isBufferEmpty: Boolean get() = true
    public final override val isBufferAlwaysFull: Boolean get() = true
    public final override val isBufferFull: Boolean get() = true
}
