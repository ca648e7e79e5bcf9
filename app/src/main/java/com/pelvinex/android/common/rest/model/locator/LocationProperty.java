/*
 * Holds one location property as a name-value pair; both getters return the stored Strings.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class LocationProperty implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
