/*
 * Holds one acceptance rule of a validator: its type string and the items checked under it.
 */
package com.pelvinex.android.common.rest.model.ViewElementPolicy;

import java.util.List;

public class Acceptance {

    private String type;
    private List<Item> items;

    public String getType() {
        return type;
    }

    public List<Item> getItems() {
        return items;
    }
}
