/*
 * Wraps one mother's maiden name string that is set in the constructor and only read afterwards,
 * with nothing validating it.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.service;

@Deprecated
public class MothersMaidenName {
    private String mothersMaidenName;

    public MothersMaidenName(String mothersMaidenName) {
        this.mothersMaidenName = mothersMaidenName;
    }

    public String getMothersMaidenName() {
        return mothersMaidenName;
    }
}
