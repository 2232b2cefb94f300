// kotlinx.coroutines' CancelHandler is internal to it, as in ResumeOnCancel.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancelHandler

internal class ThrowableLambda(val action: (Throwable) -> Unit) : CancelHandler() {
    /**
     * The cast throws when the cause is null.
     */
    override fun invoke(cause: Throwable?) = handle(cause as Throwable)
    fun handle(e: Throwable) = action(e)
}
