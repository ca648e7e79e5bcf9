/*
 * Converts a provisioning response into app-side data. It copies the provisioned token ID and,
 * when Utility.isListValid accepts the response's step-up list, maps each entry into a
 * StepUpRequest with a StepUpRequestType. The card brand is not read from the response; it starts
 * as VISA and can be changed through the setter.
 */
package com.pelvinex.android.vdca.cbp.model;

import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.rest.model.enums.CardBrandType;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;

import java.util.ArrayList;

/**
 * Object for storing provisioning data.  Has a custom constructor for handling {@link ProvisionResponse} from CBP
 * lib.
 */
public class ProvisionData {

    private CardBrandType cardBrandType = CardBrandType.VISA;
    private String provisionedTokenID;
    private boolean isStepUpRequired;
    /**
     * Null when no step-up is required. It may be empty even when isStepUpRequired is true,
     * because every entry can be skipped.
     */
    private ArrayList<StepUpRequest> stepUpRequests;

    public ProvisionData(ProvisionResponse provisionResponse) {
        this.provisionedTokenID = provisionResponse.getVProvisionedTokenID();

        if (Utility.isListValid(provisionResponse.getStepUpRequest())) {
            this.isStepUpRequired = true;
            stepUpRequests = new ArrayList<>();
            for (com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest stepUpRequest : provisionResponse.getStepUpRequest()) {
                try {
                    // valueOf matches the enum name exactly, so a method of OTPSMS maps but otpsms
                    // throws IllegalArgumentException, and a null method throws
                    // NullPointerException. Either way the entry is logged and dropped while the
                    // remaining entries are still processed.
                    StepUpRequestType stepUpRequestType = StepUpRequestType.valueOf(stepUpRequest.getMethod());
                    stepUpRequests.add(new StepUpRequest(stepUpRequest.getIdentifier(), stepUpRequestType, stepUpRequest.getValue()));
                } catch (IllegalArgumentException | NullPointerException e) {
                    Log.d(ProvisionData.class.getCanonicalName(), "Error parsing Visa step up option, unknown type: " + stepUpRequest.getMethod());
                }
            }
        } else {
            this.isStepUpRequired = false;
        }
    }

    public String getProvisionedTokenID() {
        return provisionedTokenID;
    }

    public boolean isStepUpRequired() {
        return isStepUpRequired;
    }

    public ArrayList<StepUpRequest> getStepUpRequests() {
        return stepUpRequests;
    }

    public CardBrandType getCardBrandType() {
        return cardBrandType;
    }

    public void setCardBrandType(CardBrandType cardBrandType) {
        this.cardBrandType = cardBrandType;
    }

    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }
}
