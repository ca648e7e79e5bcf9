/*
 * Contract for the contactless kernel the SDK drives. setPaywaveData loads a token and its last
 * ATC, processApdu answers each reader command, and processTransactionComplete ends the tap and
 * resets per-tap state. preProcessKey and postProcessKey are called with a token key around key
 * handling, and processInApp logs in-app payments.
 */
package com.pelvinex.cbp.sdk.emv;

import android.content.Context;
import android.os.Bundle;

import com.pelvinex.cbp.external.common.PaywaveData;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/** The contactless payment kernel: answers the terminal's command APDUs for the selected token. */
public interface EmvProcessor {
    /** Status word 6986: the reader asks for cardholder verification that has not been done. */
    byte[] CVM_REQUIRED_STATUS = {0x69, (byte) 0x86};

    byte[] processApdu(Context context, byte[] commandApdu, Bundle bundle, boolean passThru, CvmMode cvmMode);

    /** Ends the tap: true when a payment was made in it. */
    boolean processTransactionComplete(Context context, TokenKey tokenKey);

    /** The ATC the next payment uses, or -1 when the counter is exhausted. */
    int nextAtc();

    /**
     * atc is the last ATC already used; the next payment takes atc plus one.
     */
    void setPaywaveData(TokenKey tokenKey, PaywaveData paywaveData, int atc);

    void preProcessKey(TokenKey tokenKey);

    void postProcessKey(TokenKey tokenKey);

    void processInApp(Context context, TokenKey tokenKey, String processResult, boolean incrementMTTC);

    void onCvmPriorityChanged(CVMPriority cvmPriority);
}
