/*
 * The replenishment manager renews certificates only for ODA tokens.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** Whether a token supports offline data authentication (ODA), with its own certificate, or not. */
public enum TokenType {
    ODA,
    NON_ODA
}
