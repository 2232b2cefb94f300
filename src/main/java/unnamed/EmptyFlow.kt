/*
 * A Flow whose collect returns at once without emitting anything.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class EmptyFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<in Any?>) {
        //do nothing
    }
}
