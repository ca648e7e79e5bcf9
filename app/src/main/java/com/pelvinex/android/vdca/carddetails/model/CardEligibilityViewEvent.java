/*
 * Lists the events the card details screen reacts to (error states, card-number eligibility
 * updates and actions), each holding an int that getErrorResource returns.
 */
package com.pelvinex.android.vdca.carddetails.model;

import com.pelvinex.android.vdca.base.ErrorEvent;
import com.pelvinex.android.vmcp.R;

public enum CardEligibilityViewEvent implements ErrorEvent {

    //Error Events
    ERROR_GSM_CARD_NOT_ELIGIBLE(R.string.card_not_eligible),
    ERROR_TECHNICAL_ISSUE(R.string.technical_error_message),
    /**
     * The fragment passes the value to getString only for constants built from R.string, so the
     * plain numbers here are never looked up as resources.
     */
    ERROR_CARD_NUMBER_FIELD(-3),
    ERROR_EXPIRY_FIELD(-2),

    //Events for updating prefix eligibility
    CARD_PREFIX_INCOMPLETE(-1),
    CARD_NUMBER_EMPTY(R.string.mpi_empty_error_cardnum),
    CARD_ELIGIBLE(0),
    CARD_NOT_ELIGIBLE(R.string.card_not_eligible),

    //Events for taking action
    VALIDATE_FORM(1),
    PROCEED_TO_NEXT_SCREEN(2);

    private int resourceId;

    CardEligibilityViewEvent(int ResourceId) {
        this.resourceId = ResourceId;
    }

    @Override
    public int getErrorResource() {
        return this.resourceId;
    }
}
