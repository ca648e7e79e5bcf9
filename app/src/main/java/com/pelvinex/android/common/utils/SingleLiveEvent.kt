/*
 * One pending flag is shared by every observer this instance wraps. setValue raises it, and the
 * first wrapper that runs clears it, so only that observer gets the value. Other observers, and
 * any re-subscription, find the flag cleared and get nothing.
 */
package com.pelvinex.android.common.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set reaches the observers once, not again on a
 * re-subscription (a screen rotation).
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is raised before super.setValue, which dispatches to active observers at once,
        // so they find it set.
        pending.set(true)
        super.setValue(t)
    }

    /** Sends an event that carries no value. */
    @MainThread
    fun call() {
        value = null
    }
}
