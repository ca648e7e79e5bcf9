/*
 * Builds, once at class load, a static registry mapping dashboard menu type keys to the title,
 * icon and view ids each tile is drawn with, and records which of those types may be switched off.
 * Callers read the map directly or through Utilities.menuItemLookup, and ask canBeDisabledMenuItem
 * whether a type is disableable. A type with no entry, such as
 * DashBoardMenuType.DIRECT_DEPOSIT_INFORMATION, gets null from the map.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

import com.pelvinex.android.vmcp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Main menu items list
 */
public final class MainMenuItems {

    /**
     * Keyed by DashBoardMenuType values rather than field names, so the travel notices entry sits
     * under "VTNS"; it is a public mutable HashMap filled by the static block below, eighteen
     * entries in all.
     */
    public static final Map<String, MainMenuItem> MENU_ITEMS = new HashMap<>();

    private static final String [] DISABLED_MENU_ITEM_LIST;

    static {

        MENU_ITEMS.put(DashBoardMenuType.PUSH_PAYMENTS_TRANSACTIONS , new MainMenuItem(R.string.push_payments_transactions_title ,
                R.drawable.ic_transactions_push_payments , R.id.mainmenu_push_payments_transactions));
        MENU_ITEMS.put(DashBoardMenuType.SEND_MONEY, new MainMenuItem(R.string.send_money_title ,
                R.drawable.ic_person , R.id.mainmenu_send_money));
        MENU_ITEMS.put(DashBoardMenuType.SCAN_TO_PAY, new MainMenuItem(R.string.scan_to_pay_icon_title ,
                R.drawable.ic_scan_to_pay,R.id.mainmenu_scan_to_pay));
        MENU_ITEMS.put(DashBoardMenuType.PAY_IN_STORE, new MainMenuItem(R.string.cbp_skittle_payinstore ,
                R.drawable.icon_pay_in_store,R.id.mainmenu_paywave ));
        MENU_ITEMS.put(DashBoardMenuType.ADD_FUNDS,new MainMenuItem(R.string.add_fund_title  ,
                R.drawable.icon_add_funds,R.id.mainmenu_add_funds) );
        MENU_ITEMS.put(DashBoardMenuType.LOAD_CHECKS,new MainMenuItem(R.string.load_checks   ,
                R.drawable.icon_load_checks,R.id.mainmenu_load_checks) );
        MENU_ITEMS.put(DashBoardMenuType.CARD_CONTROLS, new MainMenuItem(R.string.ctc_card_controls_title,
                R.drawable.icon_card_controls,R.id.mainmenu_card_controls) );
        MENU_ITEMS.put(DashBoardMenuType.ALERTS, new MainMenuItem(R.string.alerts_title_text,  R.drawable.icon_alerts,
                R.id.mainmenu_alerts));
        MENU_ITEMS.put(DashBoardMenuType.CARDLESS_ATM, new MainMenuItem(R.string.cardless_atm_title, R.drawable.ic_cardless_atm,
                R.id.mainmenu_cardless_atm));
        MENU_ITEMS.put(DashBoardMenuType.ONE_TIME_TRANSFER, new MainMenuItem(R.string.unload_fund_title, R.drawable.icon_one_time_transfer,
                R.id.mainmenu_one_time_transfer));
        MENU_ITEMS.put(DashBoardMenuType.TRANSACTION , new MainMenuItem(R.string.th_menu_title,
                R.drawable.icon_transactions , R.id.mainmenu_transactions));
        MENU_ITEMS.put(DashBoardMenuType.EDIT_CARD, new MainMenuItem(R.string.manage_card_label,
                R.drawable.icon_edit_card , R.id.mainmenu_manage_card));
        MENU_ITEMS.put(DashBoardMenuType.TRANSFER_FUNDS, new MainMenuItem(R.string.transfer_fund_title,
                R.drawable.icon_transfer_funds,R.id.mainmenu_transfer_funds));
        MENU_ITEMS.put(DashBoardMenuType.REWARDS, new MainMenuItem(R.string.rewards,R.drawable.ic_rewards,R.id.mainmenu_rewards));
        MENU_ITEMS.put(DashBoardMenuType.CARD_PAYMENT, new MainMenuItem(R.string.ez_payments_title,
                R.drawable.ic_payments, R.id.mainmenu_payments));
        MENU_ITEMS.put(DashBoardMenuType.TRAVEL_NOTICES, new MainMenuItem(R.string.vtns_travel_notices,
                R.drawable.ic_vtns, R.id.mainmenu_travel_notices));
        MENU_ITEMS.put(DashBoardMenuType.LINK_CARD, new MainMenuItem(R.string.nav_link_card,
                R.drawable.ic_link_card, R.id.mainmenu_link_card));
        // The generic custom feature entry uses the first custom feature icon;
        // CustomFeatureIconReference maps all eight icon names to their drawables.
        MENU_ITEMS.put(DashBoardMenuType.CUSTOM_FEATURE, new MainMenuItem(R.string.custom_feature,
                R.drawable.ic_customfeatureiconreferenceid_1, R.id.mainmenu_custom_feature));

        // Blank final assigned exactly once, after the map is filled; it lists eleven types, each
        // also a key of MENU_ITEMS, and types left out of it, like ALERTS, TRANSACTION or
        // CARD_CONTROLS, are reported as not disableable.
        DISABLED_MENU_ITEM_LIST = new String[] {DashBoardMenuType.PAY_IN_STORE, DashBoardMenuType.CARDLESS_ATM, DashBoardMenuType.ADD_FUNDS,
                DashBoardMenuType.ONE_TIME_TRANSFER, DashBoardMenuType.LOAD_CHECKS,DashBoardMenuType.TRANSFER_FUNDS, DashBoardMenuType.SCAN_TO_PAY ,
                DashBoardMenuType.SEND_MONEY, DashBoardMenuType.LINK_CARD,  DashBoardMenuType.CARD_PAYMENT, DashBoardMenuType.PUSH_PAYMENTS_TRANSACTIONS };


    }

    private MainMenuItems() {
    }

    /**
     * Linear scan comparing each stored value to the argument with equals, so a null name returns
     * false and matching is case-sensitive: "ATM_CODE" returns true, while "CARDLESS_ATM", the
     * field name rather than its value, returns false.
     */
    public static boolean canBeDisabledMenuItem(String menuItemName)
    {
        for (String m: DISABLED_MENU_ITEM_LIST)
        {
            if (m.equals(menuItemName))
                return true;
        }
        return false;
    }




}
