/*
 * Holds an SSN string together with the isLastFourOnly flag. Both are set only in the constructor,
 * read through getters and never checked here.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.service;

@Deprecated
public class SocialSecurity {
    private boolean isLastFourOnly;
    private String ssn;

    public SocialSecurity(boolean isLastFourOnly, String ssn) {
        this.isLastFourOnly = isLastFourOnly;
        this.ssn = ssn;
    }

    public String getSsn() {
        return ssn;
    }

    public boolean getIsLastFourOnly() {
        return isLastFourOnly;
    }
}
