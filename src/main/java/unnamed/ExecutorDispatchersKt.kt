package unnamed

import java.util.concurrent.ExecutorService

/**
 * Each call creates a new dispatcher around this executor service.
 */
public fun ExecutorService.asCoroutineDispatcher(): ExecutorCoroutineDispatcher = ExecutorCoroutineDispatcherImpl(this)
