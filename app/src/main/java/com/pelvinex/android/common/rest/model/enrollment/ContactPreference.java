/*
 * Enumerates contact preferences; PRIMARY is the only constant defined.
 */
package com.pelvinex.android.common.rest.model.enrollment;

public enum ContactPreference {
    PRIMARY
}
