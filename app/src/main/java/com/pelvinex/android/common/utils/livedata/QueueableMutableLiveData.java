/*
 * Holds back values set while no observer is active and replays them, in order, once the LiveData
 * becomes active; while active, values go straight to the normal setValue.
 */
package com.pelvinex.android.common.utils.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class QueueableMutableLiveData<T> extends MutableLiveData<T> {
    private List<T> unObservedValues = new ArrayList<>();
    private boolean isActive;

    @Override
    public void setValue(T value) {
        if (isActive) {
            super.setValue(value);
        } else {
            unObservedValues.add(value);
        }
    }

    @Override
    public void onActive() {
        isActive = true;
        // isActive is already true here, so each replayed value reaches super.setValue instead of
        // being queued again.
        for (T value : unObservedValues) {
            setValue(value);
        }
        unObservedValues.clear();
    }

    @Override
    public void onInactive() {
        isActive = false;
    }
}
