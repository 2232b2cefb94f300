package unnamed

/**
 * Gives the payload tag a matching item is rebound with (see MaxBaseAdapter.refreshMatching).
 */
fun interface PayloadMapper<A> {
    fun toPayload(item: A): String
}
