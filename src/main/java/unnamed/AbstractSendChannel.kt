package unnamed

public abstract class AbstractSendChannel<E> : Job(), SendPort<E> {

    abstract fun onSend(single: SendElement<*>)

    override val dispatcher get() = OFFER_SUCCESS

    /**
     * Returns null unless a subclass overrides it for an element.
     */
    open fun getOnUndeliveredElement(element: E): ((Throwable) -> Unit)? = null

}
