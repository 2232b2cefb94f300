/*
 * Wraps primitive Boolean, Int and Long values in their boxed types for Java callers.
 */
package unnamed

object BoxingHelpers {
    @JvmStatic
    fun boxBoolean(primitive: Boolean): Boolean? = primitive
    @JvmStatic
    fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)
    @JvmStatic
    fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
}
