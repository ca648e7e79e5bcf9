/*
 * Consumer or merchant: the two kinds of business a recipient can be.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public enum BusinessType {
    CONSUMER,
    MERCHANT
}
