/*
 * Tags an alias lookup outcome, carried by AliasInfoWrapperWithResponse.
 */
package com.pelvinex.android.vdca.receivemoney.model;

public enum AliasUiInfoType {
    PRESENT,
    UNKNOWN,
    NONE
}
