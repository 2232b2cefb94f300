// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import java.util.concurrent.ExecutorService

/**
 * Wraps the ExecutorService in ExecutorCoroutineDispatcherImpl, so coroutines dispatched through
 * the returned dispatcher run as tasks on this executor.
 */
public fun ExecutorService.asCoroutineDispatcher(): ExecutorCoroutineDispatcher = ExecutorCoroutineDispatcherImpl(this)
