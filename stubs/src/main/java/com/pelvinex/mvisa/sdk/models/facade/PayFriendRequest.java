// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.PayFriendRequest: what a
// send-money starts with: the recipient, the payer's cards and currency, and how the recipient is
// addressed.
package com.pelvinex.mvisa.sdk.models.facade;

import java.util.ArrayList;
import java.util.List;

public class PayFriendRequest {

    public enum AliasPayType {
        None, Alias
    }

    private String recipientPan;
    private String recipientName;
    private String nameOnContactList;
    private String recipientMobileNo;
    private List<CardDetails> cardDetails = new ArrayList<>();
    private String currencyCode;
    private int defaultSenderCardIndex;
    private AliasPayType paymentType;
    private boolean aliasFlow;
    private boolean newUser;

    public String getRecipientPan() {
        return recipientPan;
    }

    public void setRecipientPan(String recipientPan) {
        this.recipientPan = recipientPan;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getNameOnContactList() {
        return nameOnContactList;
    }

    public void setNameOnContactList(String nameOnContactList) {
        this.nameOnContactList = nameOnContactList;
    }

    public String getRecipientMobileNo() {
        return recipientMobileNo;
    }

    public void setRecipientMobileNo(String recipientMobileNo) {
        this.recipientMobileNo = recipientMobileNo;
    }

    public List<CardDetails> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetails> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getDefaultSenderCardIndex() {
        return defaultSenderCardIndex;
    }

    public void setDefaultSenderCardIndex(int defaultSenderCardIndex) {
        this.defaultSenderCardIndex = defaultSenderCardIndex;
    }

    public AliasPayType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(AliasPayType paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isAliasFlow() {
        return aliasFlow;
    }

    public void setAliasFlow(boolean aliasFlow) {
        this.aliasFlow = aliasFlow;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
