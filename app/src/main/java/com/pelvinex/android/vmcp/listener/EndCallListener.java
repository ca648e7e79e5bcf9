/*
 * Watches telephony call-state changes and fires a Callback when a call ends, meaning the state
 * moves from off-hook to idle or to any unrecognized value. Only the previous state is remembered,
 * so a ringing-then-idle sequence never triggers the callback. The stored state is updated after
 * every event, whichever branch ran.
 */
package com.pelvinex.android.vmcp.listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelvinex.android.common.utils.Log;

public class EndCallListener extends PhoneStateListener {
    private static final String TAG = EndCallListener.class.getSimpleName();
    private Callback mCallback;
    /**
     * -1 matches none of the TelephonyManager call states, so the first event received can never
     * fire the callback.
     */
    private int mLastCallState = -1;

    public EndCallListener(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.i(TAG, "number: " + incomingNumber + " state - " + state);

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.i(TAG, "CALL_STATE_RINGING -- Last State - " + mLastCallState + " number: " + incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.i(TAG, "CALL_STATE_OFFHOOK -- Last State - " + mLastCallState);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
            default:
                Log.i(TAG, "CALL_STATE_IDLE -- Last State - " + mLastCallState);
                if (mLastCallState == TelephonyManager.CALL_STATE_OFFHOOK)
                {
                    mCallback.onCallComplete();
                }
                break;
        }
        mLastCallState = state;
    }

    public interface Callback {
        void onCallComplete();
    }
}
