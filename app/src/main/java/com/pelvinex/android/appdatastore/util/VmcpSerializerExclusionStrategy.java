package com.pelvinex.android.appdatastore.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * <p>
 * If this annotation is present then  it  cannot be serialized
 */
public class VmcpSerializerExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Mirror of the deserializer rule, using serialize(). A bare annotation excludes the field
        // from output.
        return f.getAnnotation(VmcpExcludeField.class) != null
                && f.getAnnotation(VmcpExcludeField.class).serialize();
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No whole class is excluded; exclusion is per field only.
        return false;
    }
}
