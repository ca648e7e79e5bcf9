/*
 * Groups one card's id, status, account number, linked accounts, error, payment-due and rewards
 * info, plus frozen, fraud-blocked and deceased flags. getPrimaryAccount treats the first entry of
 * accounts as the primary account. panGuid is transient, so Java serialization drops it and it
 * comes back null after deserialization unless set again through setPanGuid.
 */
package com.pelvinex.android.common.rest.model.cardbalance;

import com.pelvinex.android.common.rest.model.ezcard.payments.PaymentDueInfo;
import com.pelvinex.android.common.rest.model.ezcard.rewards.RewardsInfo;
import com.pelvinex.android.common.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentInstrumentAccountBalances implements Serializable {

    /**
     * Position in accounts that getPrimaryAccount reads as the primary account.
     */
    private static final int PRIMARY_ACCOUNT_INDEX = 0;
    private String cardId;
    private CardStatus cardStatus;
    private String accountNumber;
    /**
     * Excluded from Java serialization, unlike every other instance field here.
     */
    private transient String panGuid;
    private ArrayList<CardAccountDetail> accounts;
    private PaymentInstrumentAccountBalancesError error;
    /**
     * Exposed through getPaymentDueInfo and setPaymentDueInfo rather than accessors named after
     * the field.
     */
    private PaymentDueInfo paymentsInfo;
    private RewardsInfo rewardsInfo;
    private boolean frozen;
    private boolean fraudBlocked;
    private boolean deceased;

    public String getCardId() {
        return cardId;
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public ArrayList<CardAccountDetail> getCardAccounts() {
        return accounts;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public PaymentInstrumentAccountBalancesError getError() {
        return error;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    /**
     * Returns null when Utility.isListValid(accounts) is false; otherwise the element at
     * PRIMARY_ACCOUNT_INDEX, so a list of three accounts yields its first entry.
     */
    public CardAccountDetail getPrimaryAccount() {
        CardAccountDetail primaryAccount = null;
        if (Utility.isListValid(accounts)) {
            primaryAccount = accounts.get(PRIMARY_ACCOUNT_INDEX);
        }
        return primaryAccount;
    }

    public RewardsInfo getRewardsInfo() {
        return rewardsInfo;
    }

    public void setRewardsInfo(RewardsInfo rewardsInfo) {
        this.rewardsInfo = rewardsInfo;
    }

    public PaymentDueInfo getPaymentDueInfo() {
        return paymentsInfo;
    }

    public void setPaymentDueInfo(PaymentDueInfo paymentDueInfo) {
        this.paymentsInfo = paymentDueInfo;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isFraudBlocked() {
        return fraudBlocked;
    }

    public boolean isDeceased() {
        return deceased;
    }
}
