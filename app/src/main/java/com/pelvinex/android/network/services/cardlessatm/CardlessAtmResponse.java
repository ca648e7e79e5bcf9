/*
 * Carries a cardless ATM one-time code, its status from OtpStatusEnum and its expiry as an
 * unparsed string; it has only getters, so nothing in it sets the fields.
 */
package com.pelvinex.android.network.services.cardlessatm;

public class CardlessAtmResponse {

    private OtpStatusEnum otpStatusEnum;
    private String otp;
    private String otpExpiryDateTime;

    public OtpStatusEnum getOtpStatusEnum() {
        return otpStatusEnum;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpExpiryDateTime() {
        return otpExpiryDateTime;
    }

    public enum OtpStatusEnum {
        ACTIVE,
        EXPIRED,
        VALIDATED,
        BLOCKED,
        DELETED,
        NOT_EXISTS
    }
}
