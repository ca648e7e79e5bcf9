package com.pelvinex.android.appdatastore.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * Exclude the annotated variable from serialization and deserialization
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface VmcpExcludeField {
    /**
     * RUNTIME retention is required because both strategies read this annotation by reflection.
     * Set a flag to false to keep the field in that direction.
     */
    boolean deserialize() default true;

    boolean serialize() default true;
}
