package com.pelvinex.android.appdatastore.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * <p>
 * If this annotation is present then  it  cannot be deserialized
 */
public class VmcpDeserializerExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Skips a field only when it is annotated and deserialize() is true. Because of the
        // default, a bare annotation excludes the field both ways.
        return f.getAnnotation(VmcpExcludeField.class) != null
                && f.getAnnotation(VmcpExcludeField.class).deserialize();

    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No whole class is excluded; exclusion is per field only.
        return false;
    }
}
