/*
 * Holds a customer's loyalty-program details (program name and website, reward level, and point
 * balances with their period dates) as plain strings, exposed through getters only. With no
 * setters or constructor, the private fields can only be filled by code that writes them directly,
 * such as Java deserialization or reflection.
 */
package com.pelvinex.android.common.rest.model.ezcard.rewards;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field breaks reading earlier serialized copies.
 */
public class RewardsInfo implements Serializable {

    private String loyaltyProgramName;
    private String loyaltyWebsiteUrl;
    private String rewardsLevel;
    /**
     * Point amounts are kept as text, so callers must parse them and handle null or non-numeric
     * values.
     */
    private String availablePoints;
    private String pointsEarned;
    /**
     * Dates stay unparsed strings; their format is whatever the source supplied.
     */
    private String pointsEarnedStartDate;
    private String pointsEarnedEndDate;
    private String pointsEarnedPriorPeriod;
    private String pointsEarnedYearToDate;
    private String pointsRedeemed;
    private String pointsRedeemedStartDate;
    private String pointsRedeemedEndDate;
    private String pointsRedeemedPriorPeriod;
    private String pointsRedeemedYearToDate;
    private String pointsExpiring;
    private String pointsExpiryDate;

    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
    }

    public String getLoyaltyWebsiteUrl() {
        return loyaltyWebsiteUrl;
    }

    public String getRewardsLevel() {
        return rewardsLevel;
    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public String getPointsEarnedStartDate() {
        return pointsEarnedStartDate;
    }

    public String getPointsEarnedEndDate() {
        return pointsEarnedEndDate;
    }

    public String getPointsEarnedPriorPeriod() {
        return pointsEarnedPriorPeriod;
    }

    public String getPointsEarnedYearToDate() {
        return pointsEarnedYearToDate;
    }

    public String getPointsRedeemed() {
        return pointsRedeemed;
    }

    public String getPointsRedeemedStartDate() {
        return pointsRedeemedStartDate;
    }

    public String getPointsRedeemedEndDate() {
        return pointsRedeemedEndDate;
    }

    public String getPointsRedeemedPriorPeriod() {
        return pointsRedeemedPriorPeriod;
    }

    public String getPointsRedeemedYearToDate() {
        return pointsRedeemedYearToDate;
    }

    public String getPointsExpiring() {
        return pointsExpiring;
    }

    public String getPointsExpiryDate() {
        return pointsExpiryDate;
    }
}
