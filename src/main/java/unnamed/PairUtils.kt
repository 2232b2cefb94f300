/*
 * Wraps two values in a Pair; @JvmStatic lets Java call PairUtils.pairOf directly.
 */
package unnamed

@Suppress("NOTHING_TO_INLINE")
object PairUtils {
    @JvmStatic
    public inline fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
}
