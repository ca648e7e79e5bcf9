/*
 * Key and value are fixed in the constructor; there are no getters or setters.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

/**
 * One named value of the device data sent to DDT, such as the push notification token.
 */
public class DdtAttributes {

    private String key;
    private String value;

    public DdtAttributes(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
