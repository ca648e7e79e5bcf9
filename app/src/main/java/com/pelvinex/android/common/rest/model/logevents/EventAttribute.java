/*
 * Holds a name-value attribute for a logged event, filled through either constructor or the
 * setters. It has no getters.
 */
package com.pelvinex.android.common.rest.model.logevents;

public class EventAttribute {

    private String name;
    private String value;

    public EventAttribute() {
    }

    public EventAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
