package unnamed

/**
 * Base of the channels here, each telling how its buffer behaves.
 */
public abstract class AbstractChannel<E>(protected val onUndeliveredElement: ((E) -> Unit)?) {
    protected abstract val isBufferAlwaysEmpty: Boolean
    protected abstract val isBufferEmpty: Boolean
    protected abstract val isBufferAlwaysFull: Boolean
    protected abstract val isBufferFull: Boolean
}
