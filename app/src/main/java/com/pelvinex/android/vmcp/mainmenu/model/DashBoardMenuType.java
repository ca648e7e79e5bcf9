/*
 * String keys naming each dashboard feature; these values key MainMenuItems.MENU_ITEMS and fill
 * DashBoardMenuItem.menuType.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from compiled classes, while the string constants inside
 * stay usable as compile-time constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DashBoardMenuType
{
    String TRANSFER_FUNDS = "TRANSFER_FUNDS";
    String TRANSACTION = "TRANSACTION";
    /**
     * Several values differ from their field names, such as this one being "VTNS" and SEND_MONEY
     * being "PERSON_TO_PERSON", so lookups and comparisons work on the value.
     */
    String TRAVEL_NOTICES = "VTNS";
    String EDIT_CARD = "EDIT_CARD";
    String PAY_IN_STORE = "PAY_IN_STORE";
    String CARDLESS_ATM = "ATM_CODE";
    String ADD_FUNDS = "ADD_FUNDS";
    String ONE_TIME_TRANSFER = "ONE_TIME_TRANSFER";
    String LOAD_CHECKS = "LOAD_CHECKS";
    String CARD_CONTROLS = "CARD_CONTROLS";
    String LINK_CARD = "LINK_CARD";
    String REWARDS = "REWARDS";
    String SEND_MONEY = "PERSON_TO_PERSON";
    String SCAN_TO_PAY = "PERSON_TO_MERCHANT";
    String ALERTS = "ALERTS";
    String CARD_PAYMENT = "CARD_PAYMENT";
    String DIRECT_DEPOSIT_INFORMATION = "DIRECT_DEPOSIT_INFORMATION";
    String PUSH_PAYMENTS_TRANSACTIONS = "PUSH_PAYMENTS_TRANSACTIONS";
    String CUSTOM_FEATURE = "CUSTOM_FEATURE";
}
