package com.pelvinex.android.common.rest.model.alerts;

import java.io.Serializable;

public class OfferingProperty implements Serializable {

    private String name;
    private String value;

    public OfferingProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
