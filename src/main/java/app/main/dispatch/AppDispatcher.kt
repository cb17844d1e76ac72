/*
 * Base type for main-thread coroutine dispatchers that also support delays.
 */
package app.main.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class AppDispatcher : MainCoroutineDispatcher(), Delay
