/*
 * One card offered in quick access: its guid, card art file name, short label and accessible
 * label, its accounts, and whether it can pay. Every field except the payment flag is read-only
 * and filled from outside. It implements Serializable, so Java serialization of an instance
 * succeeds only if the CardAccountDetail elements and the list's own class are serializable as
 * well.
 */
package com.pelvinex.android.common.rest.model.quickaccess;

import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import java.io.Serializable;
import java.util.List;

public class QuickAccessPaymentInstrument implements Serializable {

    private String panGuid;
    private String cardArtFileName;
    private String cardDetailSmallText;
    private String cardDetailSmallTextForAccessibility;
    private List<CardAccountDetail> accounts;
    /**
     * A primitive boolean, so it is false when it was never set.
     */
    private boolean availableForPayments;

    public String getPanGuid() {
        return panGuid;
    }

    public String getCardArtFileName() {
        return cardArtFileName;
    }

    public String getCardDetailSmallText() {
        return cardDetailSmallText;
    }

    public String getCardDetailSmallTextForAccessibility() {
        return cardDetailSmallTextForAccessibility;
    }

    public List<CardAccountDetail> getAccounts() {
        return accounts;
    }

    public boolean isAvailableForPayments() {
        return availableForPayments;
    }

    /** The same flag under the property name Kotlin callers write, availableForPayments. */
    public boolean getAvailableForPayments() {
        return availableForPayments;
    }

    /**
     * The only setter, so this flag can change after the object is filled while every other field
     * keeps the value it received.
     */
    public void setAvailableForPayments(boolean availableForPayments) {
        this.availableForPayments = availableForPayments;
    }
}
