/*
 * Contract for a byte predicate that tests a value against a relation value.
 */
package com.pelvinex.android.common.rest.model.cloning;

public interface Operation {
    boolean check(byte value, byte relation);
}
