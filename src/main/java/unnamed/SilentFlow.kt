package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Flow that emits nothing */
class SilentFlow : Flow<Any?> {
    /**
     * Never calls the collector, so collection finishes at once with no values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = Unit
}
