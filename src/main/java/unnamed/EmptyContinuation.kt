/*
 * Argument-less implementation of Marker<Any> that adds no members of its own.
 */
package unnamed

internal class EmptyContinuation() : Marker<Any>
