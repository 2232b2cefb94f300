package unnamed

class ThrowableLambda(val action: Action1<Throwable, Unit>) : CancelHandler() {
    /**
     * The cast throws ClassCastException if the argument is not a Throwable.
     */
    override fun invoke(o: Any?) = handle(o as Throwable)
    override fun handle(e: Throwable) = action(e)
}
