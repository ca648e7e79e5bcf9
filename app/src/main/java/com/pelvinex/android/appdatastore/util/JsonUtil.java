package com.pelvinex.android.appdatastore.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * <p>
 * Helper utility class to convert the JSON into type and vice versa.
 */
public class JsonUtil {

    private static final String TAG = JsonUtil.class.getSimpleName();
    public JsonUtil() {

    }

    /**
     * Converts the json object to value object.
     *
     * @param jsonObject In JSON form
     * @param type       Value object
     * @param <TargetType> Type of object to be get converted.
     * @return The converted value object.
     */
    public static <TargetType> TargetType convertJsonToObject(final String jsonObject,
            final Type type) {
        try {
            // A new Gson is built on each call with both exclusion strategies. Fields marked
            // VmcpExcludeField are skipped in the direction their flags select. Gson returns null
            // for null input.
            return new GsonBuilder()
                    .addSerializationExclusionStrategy(new VmcpSerializerExclusionStrategy())
                    .addDeserializationExclusionStrategy(new VmcpDeserializerExclusionStrategy())
                    .create()
                    .fromJson(jsonObject, type);
        } catch (final Exception e) {
            // Rethrown unchanged, so Gson parse and type errors reach the caller as they are.
            throw e;
        }
    }

    /**
     * Converts the json object to value object.
     *
     * @param jsonObject In JSON form
     * @param cls        Value object
     * @param <TargetType> Type of object to be get converted.
     * @return The converted value object.
     */
    public static <TargetType> TargetType convertJsonToObject(final String jsonObject,
            final Class<TargetType> cls) {
        try {
            // Same configuration as the Type overload; the Class form gives a typed result without
            // a TypeToken.
            return new GsonBuilder()
                    .addSerializationExclusionStrategy(new VmcpSerializerExclusionStrategy())
                    .addDeserializationExclusionStrategy(new VmcpDeserializerExclusionStrategy())
                    .create()
                    .fromJson(jsonObject, cls);
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Converts the object to json
     *
     * @param object The value object.
     * @return The converted JSON object.
     */
    public static String convertObjectToJson(final Object object) {
        try {
            // Only the serialization strategy matters for toJson; the deserialization one is
            // unused here.
            return new GsonBuilder()
                    .addSerializationExclusionStrategy(new VmcpSerializerExclusionStrategy())
                    .addDeserializationExclusionStrategy(new VmcpDeserializerExclusionStrategy())
                    .create()
                    .toJson(object);
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Converts an object to JSON such that key-value pairs in the object are in sorted (alphabetical) order
     *
     * @param object - object to be converted to json.
     * @return - json representation of the object.
     */
    public static String convertObjectToSortedJson(final Object object){

        try {
            // Plain Gson without the exclusion strategies, so fields marked VmcpExcludeField are
            // included here, unlike in convertObjectToJson.
            final Gson gson = new Gson();

            final String json = gson.toJson(object);

            // Only top-level keys are sorted. Nested objects come back as Gson maps in their
            // original order. Numbers become Double, so a field holding 5 is written back as 5.0.
            final TreeMap<String, Object> tmap = gson.fromJson(json,TreeMap.class);

            return gson.toJson(tmap);
        } catch (final Exception ex){
            throw ex;
        }
    }
}
