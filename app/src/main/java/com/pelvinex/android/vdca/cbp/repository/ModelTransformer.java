/*
 * Copies an object into a new instance of another class through Gson. It writes the object to
 * JSON, then parses that JSON as the target class, so only fields with matching serialized names
 * carry values.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.google.gson.Gson;
import com.pelvinex.android.common.utils.Log;

public class ModelTransformer {
    public static <OriginType, TargetType > TargetType transformModelWithGson(OriginType originalModel, Class<TargetType> targetClassType) {
        try {
            final Gson gson = new Gson();
            final String json = gson.toJson(originalModel);
            final TargetType targetModel = gson.fromJson(json, targetClassType);
            return targetModel;
        } catch (Exception ex) {
            final String TAG = ModelTransformer.class.getSimpleName();
            Log.e(TAG, "Exception in ModelTransformer: " + ex);
            // The exception is logged, then rethrown unchanged to the caller.
            throw ex;
        }
    }
}
