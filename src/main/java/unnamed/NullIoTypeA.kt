/*
 * Bodiless class implementing TypeMarker with Any as type argument.
 */
package unnamed

class NullIoTypeA : TypeMarker<Any>
