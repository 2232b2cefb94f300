package unnamed

internal class RemovedWrapper(@JvmField val node: Job) {
    /**
     * Prints as Removed[...] around the node's own string.
     */
    override fun toString(): String = "Removed[$node]"
}
