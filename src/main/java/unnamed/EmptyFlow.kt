package unnamed

public class EmptyFlow : Flow<Any?> {
    /**
     * Returns at once without emitting, so the collector receives no values.
     */
    override suspend fun collect(collector: io<in Any?>) {
        //do nothing
    }
}
