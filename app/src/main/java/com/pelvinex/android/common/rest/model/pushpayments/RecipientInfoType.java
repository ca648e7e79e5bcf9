/*
 * Two ways to name a recipient; AliasRequest sends the constant's name().
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public enum RecipientInfoType {
    ALIAS,
    PAN
}
