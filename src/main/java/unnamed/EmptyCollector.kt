package unnamed

/**
 * Declares no members, so it compiles only when io has no abstract ones.
 */
public class EmptyCollector : io<Any?>
