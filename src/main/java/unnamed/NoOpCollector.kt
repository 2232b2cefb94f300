package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that discards every value it receives.
 */
class NoOpCollector : FlowCollector<Any?> {
    /**
     * Values are dropped; emit returns at once and never throws.
     */
    override suspend fun emit(value: Any?) = Unit
}
