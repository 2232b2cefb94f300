package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * collect suspends. Each call runs with its own collector.
 */
public interface Flow<T> {
    /**
     * Collects given flow with a given [collector].
     */
    public suspend fun collect(collector: FlowCollector<in T>)
}
