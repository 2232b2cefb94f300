package unnamed

/**
 * The recursive bound makes createCopy return the implementing exception's own type.
 */
public interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    /**
     * Creates a copy of the current exception instance. Can return `null`.
     */
    public fun createCopy(): T?
}
