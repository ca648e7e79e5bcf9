/*
 * Forwards an observed Event's contentIfNotHandled value to the callback, skipping null events and
 * null content.
 */
package com.pelvinex.android.common.utils.livedata

import androidx.lifecycle.Observer

class EventObserver<T>(private val eventUnhandledCallback: (T) -> Unit) : Observer<Event<T>> {
  override fun onChanged(t: Event<T>?) {
    t?.run { contentIfNotHandled?.let { eventUnhandledCallback(it) } }
  }
}
