/*
 * A named boolean flag; as a data class it is compared and hashed by both fields.
 */
package unnamed

data class GateKeeper(val name: String, val value: Boolean)
