package com.pelvinex.android.network.services.cardlessatm;

public class CardlessAtmResponse {

    private OtpStatusEnum otpStatusEnum;

    public OtpStatusEnum getOtpStatusEnum() {
        return otpStatusEnum;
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
