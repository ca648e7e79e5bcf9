/*
 * Wraps raw data in an Event before setting or posting it on event-carrying MutableLiveData.
 */
package com.pelvinex.android.common.utils.livedata

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Event<T>>.value(data: T) {
  this.value = Event(data)
}

fun <T> MutableLiveData<Event<T>>.postValue(data: T) {
  this.postValue(Event(data))
}
