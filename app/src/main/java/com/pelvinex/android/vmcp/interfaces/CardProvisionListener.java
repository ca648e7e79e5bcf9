/*
 * Callback contract for card provisioning outcomes: completion with a message, a step-up that
 * carries a list of StepUpRequest entries plus an id, or failure with no details.
 */
package com.pelvinex.android.vmcp.interfaces;

import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;

public interface CardProvisionListener {
    /**
     * On complete cardProvision
     */
    void onProvisionComplete(String completeMessage);

    /**
     * On stepUpProvision
     */
    void onProvisionStepUp(ArrayList<StepUpRequest> stepUpResult, String id);

    /**
     * On failure cardProvision
     */
    void onProvisionFailed();
}
