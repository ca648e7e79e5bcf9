/*
 * Holds one guid string with a getter and a setter, and is Serializable so it can pass through
 * Java serialization.
 */
package com.pelvinex.android.common.rest.model.enrollment;

import java.io.Serializable;

public class TermsGuidValue implements Serializable {

    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
