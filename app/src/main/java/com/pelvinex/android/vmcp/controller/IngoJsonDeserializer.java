/*
 * Implements the SDK's JSON deserializer with Gson, mapping a JSON string onto the requested
 * class.
 */
package com.pelvinex.android.vmcp.controller;

import com.google.gson.Gson;
import com.tordaria.ingosdk.android.manager.JsonDeserializer;

public final class IngoJsonDeserializer implements JsonDeserializer {

    @Override
    public <T> T deserializeJsonIntoType(String json, Class<T> objectType) {
        // A new Gson instance is built on each call, so no Gson state is shared between calls.
        return new Gson().fromJson(json, objectType);
    }
}
