/*
 * Maps offering code strings to prepaid alert types, each with a title and description resource
 * and a sort order. getType scans the constants in declaration order and returns the first whose
 * code array contains the given string, and isSupported is just that lookup tested for null.
 * getSortedAlerts then orders service offerings by the sortOrder of their prepaid alert type. The
 * sort orders run 0 to 9 in the same order the constants are declared.
 */
package com.pelvinex.android.common.rest.model.alerts;

import com.pelvinex.android.common.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Enumeration defining prepaid alerts and their corresponding information (Offering name and
 * descriptions) which are displayed in the app's user interface.
 */
public enum PrepaidAlertType {
    /**
     * UNUSUAL_CARD_ACTIVITY lists three codes and every other constant lists ten. The lookup uses
     * exact equals, so a code must match one of these strings character for character, including
     * case.
     */
    UNUSUAL_CARD_ACTIVITY(new String[]{"0000_11_0000", "1124_11_0000", "1124_0000_0000"},
            R.string.prepaid_alert_unusual_activity_title, R.string.prepaid_alert_unusual_activity_info, 0),
    DAILY_BALANCE(new String[]{"1083_1_2001", "1083_0000_0000", "0000_1_0000", "0000_0000_2001", "1083_1_0000",
            "1083_0000_2001", "0000_1_2001", "1083_1", "1083_0000", "0000_1"},
            R.string.prepaid_alert_daily_balance_title, R.string.prepaid_alert_daily_balance, 1),
    APPROVED_PENDING_TRANSACTIONS(new String[]{"1084_2_2002", "1084_0000_0000", "0000_2_0000",
            "0000_0000_2002", "1084_2_0000", "1084_0000_2002", "0000_2_2002", "1084_2", "1084_0000", "0000_2"},
            R.string.prepaid_alert_approved_daily_balance_title, R.string.prepaid_alert_approved_daily_balance, 2),
    DECLINED_TRANSACTIONS(new String[]{"1085_3_2003", "1085_0000_0000", "0000_3_0000", "0000_0000_2003",
            "1085_3_0000", "1085_0000_2003", "0000_3_2003", "1085_3", "1085_0000", "0000_3"},
            R.string.prepaid_alert_declined_transaction_title, R.string.prepaid_alert_declined_transaction, 3),
    VALUE_LOAD(new String[]{"1086_4_2004", "1086_0000_0000", "0000_4_0000", "0000_0000_2004",
            "1086_4_0000", "1086_0000_2004", "0000_4_2004", "1086_4", "1086_0000", "0000_4"},
            R.string.prepaid_alert_value_load_title, R.string.prepaid_alert_value_load, 4),
    CHANGE_OF_CARD_STATUS(new String[]{"1087_5_2005", "1087_0000_0000", "0000_5_0000", "0000_0000_2005",
            "1087_5_0000", "1087_0000_2005", "0000_5_2005", "1087_5", "1087_0000", "0000_5"},
            R.string.prepaid_alert_change_of_card_status_title, R.string.prepaid_alert_change_of_card_status, 5),
    LOW_BALANCE(new String[]{"1088_6_2006", "1088_0000_0000", "0000_6_0000", "0000_0000_2006",
            "1088_6_0000", "1088_0000_2006", "0000_6_2006", "1088_6", "1088_0000", "0000_6"},
            R.string.prepaid_alert_low_balance_title, R.string.prepaid_alert_low_balance, 6),
    FUNDS_TRANSFER_REQUESTED(new String[]{"1089_7_2007", "1089_0000_0000", "0000_7_0000", "0000_0000_2007",
            "1089_7_0000", "1089_0000_2007", "0000_7_2007", "1089_7", "1089_0000", "0000_7"},
            R.string.prepaid_alert_funds_transfer_requested_title, R.string.prepaid_alert_funds_transfer_requested, 7),
    PROFILE_DATA_UPDATED(new String[]{"1090_8_2008", "1090_0000_0000", "0000_8_0000", "0000_0000_2008",
            "1090_8_0000", "1090_0000_2008", "0000_8_2008", "1090_8", "1090_0000", "0000_8"},
            R.string.prepaid_alert_profile_data_uploaded_title, R.string.prepaid_alert_profile_data_uploaded, 8),
    PENDING_DEPOSIT(new String[]{"1106_10_2010", "1106_0000_0000", "0000_10_0000", "0000_0000_2010",
            "1106_10_0000", "1106_0000_2010", "0000_10_2010", "1106_10", "1106_0000", "0000_10"},
            R.string.prepaid_alert_value_pending_deposit_title, R.string.prepaid_alert_value_pending_deposit, 9);

    // Offering codes matching this alert type, in the form vci_applicabilityBit_eventCode.
    private String[] alertOfferingCode;
    // Title resource Key of the string.
    private int titleResource;
    // Description resource Key of the string.
    private int descriptionResource;
    // Order of the Alert type.
    private Integer sortOrder;

    /**
     * The array is stored as passed, with no copy, and the sort order is boxed so it can be
     * compared with compareTo.
     */
    PrepaidAlertType(String[] alertOfferingCode, int titleResource, int descriptionResource, Integer sortOrder) {
        this.alertOfferingCode = alertOfferingCode;
        this.titleResource = titleResource;
        this.descriptionResource = descriptionResource;
        this.sortOrder = sortOrder;
    }

    public final int getDescriptionResource(){
        return descriptionResource;
    }

    public final String[] getAlertOfferingCode() {
        // Returns the stored array itself, so writing into it changes that constant's codes for
        // every later getType call.
        return alertOfferingCode;
    }

    public static boolean isSupported(String alertOfferingCode) {
        return getType(alertOfferingCode) != null;
    }

    public static PrepaidAlertType getType(final String alertOfferingCode) {
        // Arrays.asList wraps the array without copying it, and contains uses equals. For example
        // "1083_1" gives DAILY_BALANCE, while an unlisted string or null gives null. If a code
        // ever appeared under two constants, the first one declared would win because of the
        // break.
        PrepaidAlertType alertType = null;
        for (PrepaidAlertType type : values()) {
            if (Arrays.asList(type.getAlertOfferingCode()).contains(alertOfferingCode)) {
                alertType = type;
                break;
            }
        }
        return alertType;
    }

    public final int getTitleResource() {
        return titleResource;
    }

    /**
     * @return Gets the order of the alert
     */
    public final Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Sorts the list of service offering.
     *
     * @param offerings the offerings to sort
     * @return the sorted list
     */
    public static List<ServiceOffering> getSortedAlerts(final List<ServiceOffering> offerings) {
        // Sorts the given list in place and returns that same list. Offerings that both have a
        // prepaid type go by sort order. An offering without a type is placed before a typed one,
        // the reverse of AlertsPreference.getSortedServiceOfferings. For example LOW_BALANCE (6),
        // no type, DAILY_BALANCE (1) becomes no type, DAILY_BALANCE, LOW_BALANCE.
        Collections.sort(offerings, new Comparator<ServiceOffering>() {
            @Override
            public int compare(ServiceOffering serviceOffering1, ServiceOffering serviceOffering2) {
                PrepaidAlertType offering1 = serviceOffering1.getPrepaidAlertType();
                PrepaidAlertType offering2 = serviceOffering2.getPrepaidAlertType();
                if (offering1 != null && offering2 != null) {
                    return offering1.getSortOrder().compareTo(offering2.getSortOrder());
                } else if (offering1 == null && offering2 != null) {
                    return -1;
                } else {
                    // Reached when only the first offering has a type, and also when neither has
                    // one; in both cases the result is 1.
                    return 1;
                }
            }
        });
        return offerings;
    }
}
