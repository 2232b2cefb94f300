/*
 * Declares a ValueSource of ValueHolder<Any> that has no members of its own.
 */
package unnamed

class ObjectIoAdapter(): ValueSource<ValueHolder<Any>> {

}
