// ScopeCoroutine and cancelCoroutine are internal to kotlinx.coroutines, as in TimeoutUtils.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Scope of one withTimeoutOrNull call. Run when time is up, it cancels itself with the timeout
 * exception that names this coroutine.
 */
internal class TimeoutCoroutine<U, in T : U>(
    @JvmField val time: Long,
    uCont: Continuation<U>
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {
    override fun run() {
        cancelCoroutine(createTimeoutException(time, this))
    }
}
