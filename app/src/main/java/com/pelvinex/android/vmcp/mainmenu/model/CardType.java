/*
 * Four card categories as a plain enum, carrying no fields or methods.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

public enum CardType {

    DEBIT,CREDIT,NON_DPS_PREPAID,DPS_PREPAID;

}
