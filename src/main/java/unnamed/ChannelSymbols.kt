// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.Symbol

/**
 * Distinct Symbol instances, each a separate object, so reference equality tells them apart from
 * one another and from any new Symbol with the same name.
 */
internal object ChannelSymbols {
    val EMPTY: Symbol = Symbol("EMPTY")
    val OFFER_SUCCESS: Symbol = Symbol("OFFER_SUCCESS")
    val OFFER_FAILED: Symbol = Symbol("OFFER_FAILED")
    val POLL_FAILED: Symbol = Symbol("POLL_FAILED")
    val ENQUEUE_FAILED: Symbol = Symbol("ENQUEUE_FAILED")
    val ON_CLOSE_HANDLER_INVOKED: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")
}
