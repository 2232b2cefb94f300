/*
 * Rethrows a failed Result's exception; a successful Result returns normally.
 */
package unnamed

public fun Result<*>.throwOnFailure() {
    exceptionOrNull()?.let { throw it }
}
