/*
 * Exposes a single read-only value of type T.
 */
package unnamed

interface ValueProvider<T> {
    val value: T;
}
