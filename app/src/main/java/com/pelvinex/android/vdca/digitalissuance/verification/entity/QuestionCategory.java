/*
 * Each constant carries a fixed server key and a number from 0 to 5. Because the numbers are given
 * explicitly, reordering the constants would not change them, though here each one equals its
 * ordinal.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.entity;

/**
 * The identity questions the card owner may be asked. category is the question type the server
 * names (the same key the answer is sent under); categoryNumber is the question's view type.
 */
public enum QuestionCategory {
    BIRTH_DATE("birthDate", 0),
    DRIVERS_LICENSE("driverLicense", 1),
    MOTHERS_MAIDEN_NAME("mothersMaidenName", 2),
    PHONE_NUMBER("phoneNumber", 3),
    /**
     * Full and last-four SSN questions are separate categories with their own keys.
     */
    SSN("ssnFull", 4),
    SSN_LAST_FOUR("ssnLastFourOnly", 5);

    private final String category;
    private final int categoryNumber;

    QuestionCategory(String category, int categoryNumber) {
        this.category = category;
        this.categoryNumber = categoryNumber;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryNumber() {
        return categoryNumber;
    }
}
