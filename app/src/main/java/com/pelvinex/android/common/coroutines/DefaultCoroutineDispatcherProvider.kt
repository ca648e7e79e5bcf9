/*
 * Maps each dispatcher request straight to the matching kotlinx Dispatchers object.
 */
package com.pelvinex.android.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DefaultCoroutineDispatcherProvider :
  CoroutineDispatcherProvider {
  override fun io(): CoroutineDispatcher = Dispatchers.IO
  /**
   * The return type is narrowed to MainCoroutineDispatcher, which an override may do.
   */
  override fun main(): MainCoroutineDispatcher = Dispatchers.Main
  override fun default(): CoroutineDispatcher = Dispatchers.Default

  companion object {
    /**
     * Holds one shared instance, created on first access; JvmStatic also gives Java a static
     * getter.
     */
    @JvmStatic
    val instance: DefaultCoroutineDispatcherProvider by lazy {
      DefaultCoroutineDispatcherProvider()
    }
  }
}
