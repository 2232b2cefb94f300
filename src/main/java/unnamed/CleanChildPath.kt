/*
 * A found file's path and name, gathered in a CleanItem's children.
 */
package unnamed

data class CleanChildPath(val path: String, val name: String)
