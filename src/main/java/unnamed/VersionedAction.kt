package unnamed

/**
 * Action to version mapping
 */
interface VersionedAction{
    /**
     * action may be null. Callers must handle an action-less entry.
     */
    val action: String?
    val minVersion: Int
    fun name(): String
}
