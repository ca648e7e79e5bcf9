package com.pelvinex.android.common.rest.model.alerts;

import com.pelvinex.android.common.R;

/**
 * Maps offering codes from the alerts payload to display resources; sortOrder sets the order in
 * AlertsPreference.getSortedServiceOfferings.
 */
public enum AlertType {
    // offeringCode - payload value identifying the alert offering
    // offeringName - localized string depicting alert name on the Alerts Setup screen
    // sortOrder    - used for sorting the list before display.
    TRANSACTION_THRESHOLD("Threshold", R.string.vta_alert_threshold, 1, R.string.vta_alert_threshold_description),
    CARD_NOT_PRESENT("CardNotPresent", R.string.vta_alert_card_not_present, 2, R.string.vta_alert_card_not_present_description),
    INTERNATIONAL_TRANSACTION("CrossBorder", R.string.vta_alert_international, 3, R.string.vta_alert_international_description),
    DECLINE("Declined", R.string.vta_alert_decline, 4, R.string.vta_alert_decline_description),
    GASOLINE("Gasoline", R.string.vta_alert_gas_station, 5, R.string.vta_alert_gas_station_description),
    ATM_WITHDRAWAL("CashWithdrawal", R.string.vta_alert_atm_withdrawal, 6, R.string.vta_alert_atm_withdrawal_description),
    LOW_BALANCE_AMOUNT("DLY_LOW_BAL", R.string.vta_alert_low_balance_amount, 7, R.string.vta_alert_low_balance_amount_description),
    ACCOUNT_CREDIT("GenericCredit", R.string.vta_alert_atm_account_credit, 8, R.string.vta_alert_atm_account_credit_description);

    private String offeringCode;
    private int offeringNameResource;
    private int sortOrder;
    private int descriptionResource;

    AlertType (String offeringCode, int offeringNameResource, int sortOrder, int descriptionResource) {
        this.offeringCode = offeringCode;
        this.sortOrder = sortOrder;
        this.descriptionResource = descriptionResource;
        this.offeringNameResource = offeringNameResource;
    }

    public final String getOfferingCode() {
        return offeringCode;
    }

    public final int getOfferingNameResource() {
        return offeringNameResource;
    }

    /**
     * Boxed so the comparator in getSortedServiceOfferings can call compareTo directly.
     */
    public final Integer getSortOrder() {
        return sortOrder;
    }

    public final int getDescriptionResource() {
        return descriptionResource;
    }

    /**
     * True only when getType finds a match, so null and unknown codes count as unsupported.
     */
    public static boolean isSupported(final String offeringCode) {
        return getType(offeringCode) != null;
    }

    /**
     * Finds the alert type for an offering code.
     *
     * @param offeringCode The offering code to look up
     * @return The alert type, or null if the offering code is not supported
     */
    public static AlertType getType(final String offeringCode) {
        // The match ignores case, so "threshold" finds TRANSACTION_THRESHOLD. A null code matches
        // nothing and gives null.
        for (AlertType type : values())
            if (type.getOfferingCode().equalsIgnoreCase(offeringCode))
                return type;
        return null;
    }
}
