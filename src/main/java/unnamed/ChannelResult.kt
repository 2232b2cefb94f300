/*
 * Wraps the outcome of a channel operation in one inline holder. A plain value means success, the
 * shared Failed instance means failure, and a Closed instance means the channel was closed, with
 * or without a cause. The companion builds each kind, and each accessor checks the holder's type
 * to decide whether to return the value, return null or throw.
 */
package unnamed

@JvmInline
public value class ChannelResult<out T>(
    val holder: Any?
) {

    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder !is Failed) holder as T else null

    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        // Closed extends Failed, so both kinds of failure skip this return. A close with a cause
        // rethrows that cause, and a plain failure or a close without a cause reaches error.
        if (holder !is Failed) return holder as T
        if (holder is Closed && holder.cause != null) throw holder.cause
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    /**
     * Only Closed carries a cause, so a plain failure also gives null here.
     */
    public fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    internal open class Failed {


        override fun toString(): String = "Failed"
    }
    internal class Closed(
        @JvmField
        val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        /**
         * One shared instance serves every plain failure.
         */
        private val failed = Failed()

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        public fun <E> failure(): ChannelResult<E> = ChannelResult(failed)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }
}
