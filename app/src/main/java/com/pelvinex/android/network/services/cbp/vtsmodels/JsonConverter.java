/*
 * Base class that lets subclasses such as IDVRequest serialize themselves with toJson.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class JsonConverter {

    /**
     * Builds a new Gson on each call; naming only TRANSIENT replaces Gson's default exclusion of
     * transient and static fields, so static fields are written too.
     */
    public String toJson() {
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().toJson(this);
    }

}
