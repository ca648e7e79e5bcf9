/*
 * Implements the SDK's JSON serializer with Gson, turning any object into its JSON text.
 */
package com.pelvinex.android.vmcp.controller;

import com.google.gson.Gson;
import com.tordaria.ingosdk.android.manager.JsonSerializer;

public final class IngoJsonSerializer implements JsonSerializer {

    @Override
    public String serializeJsonObject(Object object) {
        return new Gson().toJson(object);
    }
}
