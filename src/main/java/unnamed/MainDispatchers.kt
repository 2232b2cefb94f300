/*
 * Builds a main dispatcher from a factory. If creation throws, it returns a placeholder dispatcher
 * that carries the cause and the factory's hint instead of propagating the error.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Because this is true, createMissingDispatcher returns the placeholder and its throwing branch
 * does not run.
 */
private val SUPPORT_MISSING = true

private fun createMissingDispatcher(cause: Throwable? = null, hintText: String? = null) =
    if (SUPPORT_MISSING) {
        MissingMainCoroutineDispatcherImpl(cause, hintText)
    } else {
        throw cause ?: missingMainDispatcher()
    }

private fun missingMainDispatcher(): Nothing =
        throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")

private fun MainDispatcherFactory.tryCreateDispatcher(factories : List<MainDispatcherFactory> ) : MainCoroutineDispatcher =
    try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        createMissingDispatcher(cause, hintOnError())
    }
