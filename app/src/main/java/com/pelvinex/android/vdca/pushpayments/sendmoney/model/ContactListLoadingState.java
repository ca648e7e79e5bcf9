/*
 * Names the steps and outcomes of loading a contact list as plain constants that carry no data.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.model;

public enum ContactListLoadingState {
    LOADING_START, LOADING_STOP, NOTIFY_DATA_SET_CHANGED,
    NO_CONTACTS, CONTACTS_AVAILABLE, ADD_INITIAL_CONTACT_LOAD,
    REMOVE_INITIAL_CONTACT_LOAD;
}
