package unnamed

/**
 * Holds runtime detection result for android class presence.
 */
object ReflectionSupport {
    val isBuildClassAvailable: Boolean
        get() = hasBuildClass

    /**
     * Evaluated once when the object loads. Any failure to load the class reads as false.
     */
    val hasBuildClass: Boolean = runCatching { Class.forName("android.os.Build") }.isSuccess
}
