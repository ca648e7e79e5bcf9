/*
 * Holds the text shown on a loyalty rewards screen in sixteen mutable String fields, each read and
 * written only through its own getter and setter pair. Nothing is computed, parsed or checked
 * here, so whatever a caller sets is returned unchanged. Every field stays null until its setter
 * runs, so code that reads these values must cope with null for anything not yet filled in.
 */
package com.pelvinex.android.vdca.ezcard.rewards.viewmodel;

/**
 * View model containing the transient data necessary to populate the rewards activity view
 */
public class RewardsViewModel {
    /**
     * Every field is display text rather than a number or date, and no formatting or conversion
     * happens in this class, so any number grouping or date layout has to be applied before the
     * setter is called.
     */
    private String loyaltyProgramName;
    private String availablePoints;
    private String pointsExpiring;
    private String rewardsLevel;
    /**
     * Stored exactly as given with no URL check, so a malformed, empty or null address passes
     * straight through to whatever later opens it.
     */
    private String loyaltyWebsiteUrl;
    /**
     * Kept as plain text, and no comparison with the current date is made here, so this class
     * never decides whether the expiring points have actually lapsed.
     */
    private String pointsExpiryDate;
    private String pointsEarned;
    private String pointsEarnedPriorPeriod;
    /**
     * The start and end dates of the earned period are two separate strings, and nothing checks
     * that the start precedes the end or that both are set together.
     */
    private String pointsEarnedStartDate;
    private String pointsEarnedEndDate;
    /**
     * The year-to-date and prior-period totals are independent of pointsEarned, and none is
     * derived from another, so a caller who updates one must set the related values itself to keep
     * the screen consistent.
     */
    private String pointsEarnedYearToDate;
    private String pointsRedeemed;
    private String pointsRedeemedPriorPeriod;
    /**
     * The redeemed period follows the same rules as the earned period above: separate unchecked
     * start and end strings, plus totals that are not derived from pointsRedeemed.
     */
    private String pointsRedeemedStartDate;
    private String pointsRedeemedEndDate;
    private String pointsRedeemedYearToDate;

    /**
     * Setters overwrite with no check, so passing null clears a value and an empty string is kept
     * as empty rather than treated as missing.
     */
    public String getPointsEarnedYearToDate() {
        return pointsEarnedYearToDate;
    }

    public void setPointsEarnedYearToDate(String pointsEarnedYearToDate) {
        this.pointsEarnedYearToDate = pointsEarnedYearToDate;
    }

    public String getRewardsLevel() {
        return rewardsLevel;
    }

    public void setRewardsLevel(String rewardsLevel) {
        this.rewardsLevel = rewardsLevel;
    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
    }

    public String getPointsRedeemedYearToDate() {
        return pointsRedeemedYearToDate;
    }

    public void setPointsRedeemedYearToDate(String pointsRedeemedYearToDate) {
        this.pointsRedeemedYearToDate = pointsRedeemedYearToDate;
    }

    public String getPointsExpiryDate() {
        return pointsExpiryDate;
    }

    public void setPointsExpiryDate(String pointsExpiryDate) {
        this.pointsExpiryDate = pointsExpiryDate;
    }

    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
    }

    public void setLoyaltyProgramName(String loyaltyProgramName) {
        this.loyaltyProgramName = loyaltyProgramName;
    }

    public String getLoyaltyWebsiteUrl() {
        return loyaltyWebsiteUrl;
    }

    public void setLoyaltyWebsiteUrl(String loyaltyWebsiteUrl) {
        this.loyaltyWebsiteUrl = loyaltyWebsiteUrl;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public void setPointsEarned(String pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public String getPointsEarnedPriorPeriod() {
        return pointsEarnedPriorPeriod;
    }

    public void setPointsEarnedPriorPeriod(String pointsEarnedPriorPeriod) {
        this.pointsEarnedPriorPeriod = pointsEarnedPriorPeriod;
    }

    public String getPointsEarnedEndDate() {
        return pointsEarnedEndDate;
    }

    public void setPointsEarnedEndDate(String pointsEarnedEndDate) {
        this.pointsEarnedEndDate = pointsEarnedEndDate;
    }

    public String getPointsEarnedStartDate() {
        return pointsEarnedStartDate;
    }

    public void setPointsEarnedStartDate(String pointsEarnedStartDate) {
        this.pointsEarnedStartDate = pointsEarnedStartDate;
    }

    public String getPointsExpiring() {
        return pointsExpiring;
    }

    public void setPointsExpiring(String pointsExpiring) {
        this.pointsExpiring = pointsExpiring;
    }

    public String getPointsRedeemed() {
        return pointsRedeemed;
    }

    public void setPointsRedeemed(String pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    public String getPointsRedeemedEndDate() {
        return pointsRedeemedEndDate;
    }

    public void setPointsRedeemedEndDate(String pointsRedeemedEndDate) {
        this.pointsRedeemedEndDate = pointsRedeemedEndDate;
    }

    public String getPointsRedeemedPriorPeriod() {
        return pointsRedeemedPriorPeriod;
    }

    public void setPointsRedeemedPriorPeriod(String pointsRedeemedPriorPeriod) {
        this.pointsRedeemedPriorPeriod = pointsRedeemedPriorPeriod;
    }

    public String getPointsRedeemedStartDate() {
        return pointsRedeemedStartDate;
    }

    public void setPointsRedeemedStartDate(String pointsRedeemedStartDate) {
        this.pointsRedeemedStartDate = pointsRedeemedStartDate;
    }
}
