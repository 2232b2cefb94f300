package unnamed

/**
 * Picks the adapter items an operation of MaxBaseAdapter applies to.
 */
fun interface ItemFilter<A> {
    fun matches(item: A): Boolean
}
