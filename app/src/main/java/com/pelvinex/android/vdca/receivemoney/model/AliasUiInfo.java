/*
 * Mutable holder of the display text for one card: the holder's name and initials, card name,
 * hint, description, phone number text and PAN GUID. Every field is a String that stays null until
 * its setter is called. Nothing here derives one field from another, so the initials must be set
 * separately from the name.
 */
package com.pelvinex.android.vdca.receivemoney.model;

public class AliasUiInfo {
    private String cardUserName;
    private String cardUserNameInitials;
    private String cardName;
    private String cardHint;
    /**
     * The field and its accessors keep the spelling receiveMoneyDesciption, and callers must use
     * it as is.
     */
    private String receiveMoneyDesciption;
    private String phoneNumberText;
    private String cardPanGuid;

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardUserNameInitials() {
        return cardUserNameInitials;
    }

    public void setCardUserNameInitials(String cardUserNameInitials) {
        this.cardUserNameInitials = cardUserNameInitials;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardHint() {
        return cardHint;
    }

    public void setCardHint(String cardHint) {
        this.cardHint = cardHint;
    }

    public String getReceiveMoneyDesciption() {
        return receiveMoneyDesciption;
    }

    public void setReceiveMoneyDesciption(String receiveMoneyDesciption) {
        this.receiveMoneyDesciption = receiveMoneyDesciption;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    public void setPhoneNumberText(String phoneNumberText) {
        this.phoneNumberText = phoneNumberText;
    }

    public String getCardPanGuid() {
        return cardPanGuid;
    }

    public void setCardPanGuid(String cardPanGuid) {
        this.cardPanGuid = cardPanGuid;
    }
}
