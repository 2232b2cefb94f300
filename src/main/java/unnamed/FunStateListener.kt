/*
 * Callback for a FunEnum state change; isRemove flags a removal.
 */
package unnamed

import com.lanmelix.maxclean.master.enum_.FunEnum

fun interface FunStateListener {
    fun onFunStateChanged(funEnum: FunEnum, isRemove: Boolean)
}
