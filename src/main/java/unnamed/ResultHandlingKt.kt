package unnamed

/**
 * Other outcomes return normally. A Failure rethrows its stored exception.
 */
public fun Outcome<*>.throwOnFailure() {
    if (this is Failure) throw exception
}
