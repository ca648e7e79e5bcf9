package com.pelvinex.android.common.utils.livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers that wrap a LiveData in a MediatorLiveData, which only relays source values while
 * it has active observers.
 */
public class LiveDataUtils {
    private LiveDataUtils() {}

    /**
     * Allows to intercept the data every time the source emits a value
     * before it is emitted to the observers.
     *
     * @param liveData - {@link LiveData} to be intercepted
     * @param function - {@link Function} function to interact with the changed value before it is emitted to observers
     * @param <X>      - the type of {@link LiveData}
     * @return a {@link MediatorLiveData} that re-emits the source values
     */
    public static <X> LiveData<X> interceptLiveData(LiveData<X> liveData,
                                                    final Function<X, Void> function) {
        final MediatorLiveData<X> result = new MediatorLiveData<>();
        result.addSource(liveData, new Observer<X>() {
            @Override
            public void onChanged(X x) {
                // The function runs before setValue, so its side effects are in place when
                // observers see the value; its return value is ignored.
                function.apply(x);
                result.setValue(x);
            }
        });
        return result;
    }

    /**
     * Allows to ignore the case when LiveData notifies the observers about the
     * same value as the current one, skipping such values.
     *
     * @param source - source LiveData
     * @param <X>    - the type of LiveData
     * @return a mediator LiveData that only emits values differing from its current one
     */
    public static <X> LiveData<X> distinctUntilChanged(LiveData<X> source) {
        final MediatorLiveData<X> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            // Lets the first value through even when it is null and equal to the mediator's
            // initial null value.
            private boolean isFirst = true;

            @Override
            public void onChanged(X x) {
                X previous = result.getValue();
                // Nulls are compared by reference and non-null values with equals, so a new but
                // equal object is dropped.
                if (isFirst || (previous == null && x != null) || (previous != null && !previous.equals(x))) {
                    isFirst = false;
                    result.setValue(x);
                }
            }
        });
        return result;
    }

    /**
     * Allows to debounce {@link LiveData} emission with the specified delay.
     *
     * @param source - source {@link LiveData} to be debounced
     * @param delay  - delay in millis before the value is posted to observers
     * @param <X>    - the value type
     * @return the {@link LiveData} of the same type
     */
    public static <X> LiveData<X> debounce(LiveData<X> source, final long delay) {
        final MediatorLiveData<X> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            private Timer timer;

            @Override
            public void onChanged(final X x) {
                // Each value cancels the pending task, so only the last value of a burst is
                // posted; with delay 300 and values at 0 and 200 ms, only the second is posted, at
                // 500 ms.
                if (timer != null) {
                    timer.cancel();
                }
                // A cancelled Timer cannot schedule again, so a fresh one is made per value.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread, so postValue is needed instead of setValue.
                        result.postValue(x);
                    }
                }, delay);
            }
        });
        return result;
    }
}
