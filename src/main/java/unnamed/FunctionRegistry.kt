/*
 * Contract for adding, removing and clearing MaxFunction entries.
 */
package unnamed

import com.lanmelix.maxclean.master.function.MaxFunction

interface FunctionRegistry {
    fun register(feature: MaxFunction)
    fun unregister(feature: MaxFunction)
    fun clear()
}
