/*
 * Holds one node's name, host, port, password and method.
 */
package unnamed

data class VpnNode(
    val name: String,
    val host: String,
    val port: Int,
    val password: String,
    val method: String,
)
