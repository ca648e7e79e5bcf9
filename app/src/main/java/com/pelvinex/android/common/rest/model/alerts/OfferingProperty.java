/*
 * Serializable key and value pair for an alert offering, set once in the constructor and read
 * through getters.
 */
package com.pelvinex.android.common.rest.model.alerts;

import java.io.Serializable;

public class OfferingProperty implements Serializable {

    private String key;
    private String value;

    public OfferingProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
