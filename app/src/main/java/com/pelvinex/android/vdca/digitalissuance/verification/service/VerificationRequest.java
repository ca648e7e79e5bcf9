/*
 * Groups the phone number, SSN, driver license, birth date and mother's maiden name answers into
 * one object, which VerificationService sends as the request body of both card-owner verification
 * calls. Each part is set once in the constructor and read through getters. Any part may be passed
 * as null, and nothing here checks the parts.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.service;

import com.pelvinex.android.common.rest.model.di.verification.BirthDate;
import com.pelvinex.android.common.rest.model.di.verification.PhoneNumber;

@Deprecated
public class VerificationRequest {
    private PhoneNumber phoneNumber;
    private SocialSecurity socialSecurity;
    private DriverLicense driverLicense;
    private BirthDate birthDate;
    private MothersMaidenName mothersMaidenName;

    public VerificationRequest(PhoneNumber phoneNumber, SocialSecurity socialSecurity, DriverLicense driverLicense, BirthDate
            birthDate, MothersMaidenName mothersMaidenName) {
        this.phoneNumber = phoneNumber;
        this.socialSecurity = socialSecurity;
        this.driverLicense = driverLicense;
        this.birthDate = birthDate;
        this.mothersMaidenName = mothersMaidenName;
    }

    /**
     * String concatenation prints a null part as "null" and otherwise uses that part's own
     * toString. SocialSecurity, DriverLicense and MothersMaidenName don't override toString, so
     * they print as class name plus hash code.
     */
    @Override
    public String toString() {
        return "VerificationRequest{" +
                "phoneNumber=" + phoneNumber +
                ", socialSecurity=" + socialSecurity +
                ", driverLicense=" + driverLicense +
                ", birthDate=" + birthDate +
                ", mothersMaidenName=" + mothersMaidenName +
                '}';
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public SocialSecurity getSocialSecurity() {
        return socialSecurity;
    }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public MothersMaidenName getMothersMaidenName() {
        return mothersMaidenName;
    }
}
