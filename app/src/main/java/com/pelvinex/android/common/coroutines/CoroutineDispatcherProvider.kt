/*
 * Hands out IO, main and default coroutine dispatchers through a swappable interface.
 */
package com.pelvinex.android.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatcherProvider {
  fun io(): CoroutineDispatcher

  fun main(): CoroutineDispatcher

  fun default(): CoroutineDispatcher
}
