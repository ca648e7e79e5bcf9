/*
 * Holds the six flags that initialize builds to tell the screen which options to show and what
 * state the card is in. Fields are set only in the constructor and there are no setters, so the
 * model never changes after it is built. isCardDisabled and isCardExpired come from separate
 * checks on the unified card state, so an expired card has isCardDisabled false.
 * shouldDisplayManagePin is true only when PIN settings loaded and reported both support and an
 * existing PIN.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

public class ManageCardOptionsModel {
    private boolean shouldDisplayCardNumber, shouldDisplayDirectDepositInformation,
            shouldDisplayManagePin, shouldDisplayDeleteCard, isCardDisabled, isCardExpired;

    public ManageCardOptionsModel(boolean shouldDisplayCardNumber, boolean shouldDisplayDirectDepositInformation,
                                  boolean shouldDisplayManagePin, boolean shouldDisplayDeleteCard, boolean isCardDisabled,
                                  boolean isCardExpired) {
        this.shouldDisplayCardNumber = shouldDisplayCardNumber;
        this.shouldDisplayDirectDepositInformation = shouldDisplayDirectDepositInformation;
        this.shouldDisplayManagePin = shouldDisplayManagePin;
        this.shouldDisplayDeleteCard = shouldDisplayDeleteCard;
        this.isCardDisabled = isCardDisabled;
        this.isCardExpired = isCardExpired;
    }

    public boolean shouldDisplayCardNumber() {
        return shouldDisplayCardNumber;
    }

    public boolean shouldDisplayDirectDepositInformation() {
        return shouldDisplayDirectDepositInformation;
    }

    public boolean shouldDisplayManagePin() {
        return shouldDisplayManagePin;
    }

    public boolean shouldDisplayDeleteCard() {
        return shouldDisplayDeleteCard;
    }

    public boolean isCardDisabled() {
        return isCardDisabled;
    }

    public boolean isCardExpired() {
        return isCardExpired;
    }
}
